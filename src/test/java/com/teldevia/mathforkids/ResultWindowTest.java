/*
 * Opens the result window with the number of right answers in quiztra and a test name in name,
 * then checks the score text, the number of visible stars and which screen each button starts. The
 * score is ten times the count, and the stars follow the bands in starsFollowTheScoreBands; replay
 * must reopen the timed test that the name stands for.
 */
package com.teldevia.mathforkids;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result window after a test. */
@RunWith(RobolectricTestRunner.class)
public class ResultWindowTest {

    @Before
    public void sounds() {
        Phone.registerSounds();
    }

    /**
     * Starts the window directly with the extras that a finished timed test sends it.
     */
    private static Activity open(int rightAnswers, String name) {
        return Phone.start(new Intent().setClassName(Phone.PACKAGE, popupwindow.class.getName())
                .putExtra("quiztra", rightAnswers).putExtra("name", name));
    }

    /**
     * Returns the class that the tap started; Phone.started empties the queue, so one window
     * serves several taps in turn.
     */
    private static String next(Activity screen, String tap) {
        Phone.tap(screen, tap);
        return Phone.started(screen).getComponent().getClassName();
    }

    private static int stars(Activity screen) {
        int shown = 0;
        for (int id : new int[] {R.id.star_1, R.id.star_2, R.id.star_3}) {
            shown += screen.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void showsScoreAndStarsAndLeadsOn() {
        Activity screen = open(7, "submed");
        assertEquals("70", PracticeTest.view(screen, "score").getText().toString());
        assertEquals(2, stars(screen));
        assertEquals(testsubmedium.class.getName(), next(screen, "btn_replay"));
        assertEquals(addlvl.class.getName(), next(screen, "btn_add"));
        assertEquals(sublvl.class.getName(), next(screen, "btn_sub"));
        assertEquals(MainActivity.class.getName(), next(screen, "btn_home"));
        PracticeTest.assertBackTo(screen, MainActivity.class);
    }

    @Test
    public void starsFollowTheScoreBands() {
        // Pairs of right answers and stars: 1 to 4 give one star, 5 to 7 two, and 8 to 10 three; 0
        // and the out-of-range 11 show none, while 11 still scores 110.
        int[][] bands = {{0, 0}, {1, 1}, {4, 1}, {5, 2}, {7, 2}, {8, 3}, {10, 3}, {11, 0}};
        for (int[] band : bands) {
            Activity screen = open(band[0], "addeasy");
            // The score is the count times ten, so 7 right answers show 70.
            assertEquals(band[0] * 10 + "", PracticeTest.view(screen, "score").getText().toString());
            assertEquals("right answers " + band[0], band[1], stars(screen));
        }
    }

    @Test
    public void replayReopensTheTestThatEndedIt() {
        String[] names = {"addeasy", "addmed", "addhard", "subeasy", "submed", "subhard"};
        Class<?>[] tests = {testaddeasy.class, testaddmedium.class, testaddhard.class,
                testsubeasy.class, testsubmedium.class, testsubhard.class};
        for (int i = 0; i < names.length; i++) {
            // Each name must lead back to its own timed test.
            assertEquals(names[i], tests[i].getName(), next(open(3, names[i]), "btn_replay"));
        }
    }
}
