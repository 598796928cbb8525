/*
 * Runs every test once for each of the six timed tests, opening a fresh screen before each test
 * through a controller so that lifecycle steps can be driven. The single btn_scf button reads
 * START, then CONTINUE, then FINISH; tapping it shows a question, moves on, and after the tenth
 * starts the result window with the number of right answers and the test's name. A countdown moves
 * on to the next question when it runs out. The tests also check the timer across back, pause,
 * stop and destroy, and the sounds and interstitial loading.
 */
package com.teldevia.mathforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The six timed tests of ten questions. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TimedTestTest {

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row holds the screen class, the operand prefix, the operand ranges as in
        // PracticeTest, the name that the result window must receive and the level menu that back
        // leads to.
        return Arrays.asList(
                new Object[] {testaddeasy.class, "add", new int[] {1, 5, 1, 5}, "addeasy", addlvl.class},
                new Object[] {testaddmedium.class, "add", new int[] {6, 15, 6, 15}, "addmed", addlvl.class},
                new Object[] {testaddhard.class, "add", new int[] {16, 30, 16, 25}, "addhard", addlvl.class},
                new Object[] {testsubeasy.class, "sub", new int[] {6, 10, 1, 4}, "subeasy", sublvl.class},
                new Object[] {testsubmedium.class, "sub", new int[] {11, 20, 1, 9}, "submed", sublvl.class},
                new Object[] {testsubhard.class, "sub", new int[] {26, 50, 1, 24}, "subhard", sublvl.class});
    }

    private final Class<?> type;
    private final String operation;
    private final int[] range;
    private final String name;
    private final Class<?> menu;
    /**
     * Set anew by open before each test, so each test gets its own screen and timer.
     */
    private ActivityController<? extends Activity> controller;
    private Activity screen;

    public TimedTestTest(Class<?> type, String operation, int[] range, String name, Class<?> menu) {
        this.type = type;
        this.operation = operation;
        this.range = range;
        this.name = name;
        this.menu = menu;
    }

    @Before
    public void open() {
        Phone.registerSounds();
        controller = Phone.controller(new Intent().setClassName(Phone.PACKAGE, type.getName()));
        screen = controller.get();
    }

    private String text(String idName) {
        return PracticeTest.view(screen, idName).getText().toString();
    }

    private int question() throws Exception {
        // Reads the public int field totalquestion by reflection; the tests treat it as the number
        // of the question on show, which is 0 after a round ends.
        return type.getField("totalquestion").getInt(screen);
    }

    private void assertQuestionShown(boolean shown) {
        // All of these must be VISIBLE while a question is up and INVISIBLE otherwise, not GONE.
        for (String idName : new String[] {operation + "1", operation + "2", "imageView5", "choiceA", "choiceB", "choiceC"}) {
            assertEquals(idName, shown ? View.VISIBLE : View.INVISIBLE, Phone.view(screen, idName).getVisibility());
        }
    }

    private void assertLocked() {
        for (String choice : PracticeTest.CHOICES) {
            assertFalse(choice, PracticeTest.view(screen, choice).isClickable());
        }
    }

    @Test
    public void roundOfTenCountsAnswersTimesOutAndEndsInTheResultWindow() throws Exception {
        assertTrue(((AdView) screen.findViewById(R.id.adView)).isLoading());
        assertQuestionShown(false);
        assertEquals("START", text("btn_scf"));

        Phone.tap(screen, "btn_scf");
        assertQuestionShown(true);
        assertEquals("CONTINUE", text("btn_scf"));
        // A right answer adds one to trueanswer and locks every choice until the button is tapped
        // again.
        int right = PracticeTest.checkQuestion(screen, operation, range);
        Phone.tap(screen, PracticeTest.CHOICES[right]);
        assertEquals(R.drawable.choicetrue, Phone.background(PracticeTest.view(screen, PracticeTest.CHOICES[right])));
        assertEquals("1", text("trueanswer"));
        assertLocked();

        Phone.tap(screen, "btn_scf");
        // (right + 2) % 3 picks a wrong index; for right = 0 it gives 2.
        int wrong = (PracticeTest.checkQuestion(screen, operation, range) + 2) % 3;
        Phone.tap(screen, PracticeTest.CHOICES[wrong]);
        assertEquals(R.drawable.choicefalse, Phone.background(PracticeTest.view(screen, PracticeTest.CHOICES[wrong])));
        assertEquals("1", text("falseanswer"));
        assertLocked();

        // The countdown is read after the answer, showing that answering does not stop it.
        int seconds = Integer.parseInt(text("s_count"));
        Phone.idle(Duration.ofSeconds(3));
        assertEquals("counts down", seconds - 3, Integer.parseInt(text("s_count")));
        // Ten seconds in all after the second question appeared: the timeout moves on to question
        // 3 and changes neither count.
        Phone.idle(Duration.ofSeconds(7));
        assertEquals("a timeout moves on", 3, question());
        assertEquals("1", text("trueanswer"));
        assertEquals("1", text("falseanswer"));

        // Tapping CONTINUE without answering adds no right answer, so the result stays at 1.
        while (question() < 10) {
            assertEquals("CONTINUE", text("btn_scf"));
            Phone.tap(screen, "btn_scf");
        }
        assertEquals("FINISH", text("btn_scf"));
        Phone.tap(screen, "btn_scf");

        Intent result = Phone.started(screen);
        assertEquals(popupwindow.class.getName(), result.getComponent().getClassName());
        // quiztra carries the right-answer count, here the one right answer to the first question;
        // the default -1 would show that the extra is missing.
        assertEquals(1, result.getIntExtra("quiztra", -1));
        assertEquals(name, result.getStringExtra("name"));
        assertTrue(PracticeTest.interstitial(screen).isLoading());
        // After FINISH the screen goes back to its starting state, ready for another round.
        assertEquals("START", text("btn_scf"));
        assertEquals("0", text("trueanswer"));
        assertEquals("0", text("falseanswer"));
        assertQuestionShown(false);
    }

    @Test
    public void everyQuestionIsFairAndOnlyTheRoundsEndRequestsAnInterstitial() throws Exception {
        // In each round the first tap is START and the next nine are CONTINUE, giving ten
        // questions; the tap after the loop is FINISH, which must set the question counter back to
        // 0.
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < 10; i++) {
                Phone.tap(screen, "btn_scf");
                PracticeTest.checkQuestion(screen, operation, range);
                // Only the first round must have no interstitial loading; in later rounds the one
                // started by the previous FINISH may still be loading, so they are not checked.
                assertFalse(round == 0 && PracticeTest.interstitial(screen).isLoading());
            }
            Phone.tap(screen, "btn_scf");
            assertEquals(0, question());
        }
    }

    @Test
    public void backStopsTheTimerAndOpensTheLevelMenu() throws Exception {
        Phone.tap(screen, "btn_scf");
        // Back must start the level menu and stop the timer: 30 seconds later the screen is still
        // on question 1.
        PracticeTest.assertBackTo(screen, menu);
        Phone.idle(Duration.ofSeconds(30));
        assertEquals(1, question());
    }

    @Test
    public void theTimerWaitsWhileTheScreenIsAwayGoesOnWhenItIsBackAndEndsWithIt() throws Exception {
        Phone.tap(screen, "btn_scf");
        // While the screen is stopped, 200 seconds pass without a timeout and without the screen
        // starting anything.
        controller.pause().stop();
        Phone.idle(Duration.ofSeconds(200));
        assertEquals(1, question());
        assertNull(Phone.started(screen));

        // After restart and resume the countdown runs again, and ten seconds take it on to
        // question 2.
        controller.restart().resume();
        Phone.idle(Duration.ofSeconds(10));
        assertEquals(2, question());

        // Once destroyed, the timer does not fire in the next 200 seconds and starts no screen.
        controller.pause().stop().destroy();
        Phone.idle(Duration.ofSeconds(200));
        assertEquals(2, question());
        assertNull(Phone.started(screen));
    }

    @Test
    public void eachRightAnswerPlaysTheSoundAndClosingTheScreenReleasesIt() throws Exception {
        // Only players created from here on are collected, so any made while the screen opened are
        // not checked.
        List<ShadowMediaPlayer> players = Phone.players();
        for (int i = 0; i < 5; i++) {
            Phone.tap(screen, "btn_scf");
            Phone.tap(screen, PracticeTest.CHOICES[PracticeTest.checkQuestion(screen, operation, range)]);
            // Each right tap must have started the most recently created player.
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
            Phone.idle(Duration.ofSeconds(1));
        }
        controller.pause().stop().destroy();
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
