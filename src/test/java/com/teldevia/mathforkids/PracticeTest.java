/*
 * Runs every test once for each of the six practice screens, given the prefix of its operand view
 * ids, the background of an untouched choice, the operand ranges and the level menu that back
 * leads to. checkQuestion reads the operands and the three choices from the screen and checks that
 * the question is fair and answerable; the tests tap a wrong and then the right choice, continue,
 * and check backgrounds, locking, sounds and ads. CHOICES, view, checkQuestion, interstitial and
 * assertBackTo are also used by the level menu, result window and timed test classes.
 */
package com.teldevia.mathforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The six practice screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PracticeTest {
    /**
     * The id names of the three answer buttons; a choice's index in this array is what
     * checkQuestion returns.
     */
    static final String[] CHOICES = {"choiceA", "choiceB", "choiceC"};

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each range is {lowest first, highest first, lowest second, highest second}, inclusive;
        // subeasy, for example, draws the first operand from 6 to 10 and the second from 1 to 4,
        // so a difference is never negative.
        return Arrays.asList(
                new Object[] {addedu.class, "add", R.drawable.choiceeasy, new int[] {1, 5, 1, 5}, addlvl.class},
                new Object[] {addmedium.class, "add", R.drawable.choicemed, new int[] {6, 15, 6, 15}, addlvl.class},
                new Object[] {addhard.class, "add", R.drawable.choicehard, new int[] {16, 30, 16, 25}, addlvl.class},
                new Object[] {subeasy.class, "sub", R.drawable.choiceeasy, new int[] {6, 10, 1, 4}, sublvl.class},
                new Object[] {submedium.class, "sub", R.drawable.choicemed, new int[] {11, 20, 1, 9}, sublvl.class},
                new Object[] {subhard.class, "sub", R.drawable.choicehard, new int[] {26, 50, 1, 24}, sublvl.class});
    }

    private final Class<?> type;
    private final String operation;
    /**
     * The drawable id that an untouched choice shows, compared with what Phone.background reports.
     */
    private final int level;
    private final int[] range;
    private final Class<?> menu;

    public PracticeTest(Class<?> type, String operation, int level, int[] range, Class<?> menu) {
        this.type = type;
        this.operation = operation;
        this.level = level;
        this.range = range;
        this.menu = menu;
    }

    static TextView view(Activity screen, String idName) {
        return (TextView) Phone.view(screen, idName);
    }

    /**
     * Checks the question on screen: operands in range, three different choices, exactly one of
     * them the answer. Returns the index of the right choice.
     */
    static int checkQuestion(Activity screen, String operation, int[] range) {
        // The operands sit in views named by the operation plus 1 or 2, such as add1 and add2;
        // text that is not a whole number fails the test with a NumberFormatException.
        int first = Integer.parseInt(view(screen, operation + "1").getText().toString());
        int second = Integer.parseInt(view(screen, operation + "2").getText().toString());
        String question = first + " " + operation + " " + second;
        assertTrue(question, first >= range[0] && first <= range[1]);
        assertTrue(question, second >= range[2] && second <= range[3]);
        // Required of addition screens too, so an add question must show the larger operand first.
        assertTrue(question, first >= second);
        // For example add 4 and 3 expects 7, and sub 9 and 6 expects 3.
        int answer = operation.equals("add") ? first + second : first - second;
        int right = -1;
        int[] values = new int[3];
        for (int i = 0; i < 3; i++) {
            values[i] = Integer.parseInt(view(screen, CHOICES[i]).getText().toString());
            if (values[i] == answer) {
                // A second choice equal to the answer fails here, so right only ever holds the
                // first match.
                assertEquals(question + " has one right choice", -1, right);
                right = i;
            }
        }
        assertTrue(question + " has its answer", right >= 0);
        // The two wrong choices must also differ from each other.
        assertTrue(question, values[0] != values[1] && values[1] != values[2] && values[0] != values[2]);
        return right;
    }

    static InterstitialAd interstitial(Activity screen) throws Exception {
        // getDeclaredField finds the field only when the screen's own class declares it, and get
        // throws if this package cannot access it.
        return (InterstitialAd) screen.getClass().getDeclaredField("InterstitialAds").get(screen);
    }

    /** Back returns to the menu below, closing the screens above it, so the stack does not grow. */
    static void assertBackTo(Activity screen, Class<?> menu) {
        // Calls the back handler directly; the check is on the intent it starts, not on the screen
        // finishing.
        screen.onBackPressed();
        Intent back = Phone.started(screen);
        assertEquals(menu.getName(), back.getComponent().getClassName());
        // The mask isolates FLAG_ACTIVITY_CLEAR_TOP, so other flags on the intent may be set or
        // not.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private ActivityController<? extends Activity> open() {
        // Returns the controller rather than the activity, so a test can drive pause, stop and
        // destroy.
        return Phone.controller(new Intent().setClassName(Phone.PACKAGE, type.getName()));
    }

    @Test
    public void rightTapLocksWrongTapMarksNextGivesANewQuestionAndBackGoesToMenu() {
        // The sounds are registered before the screen starts, since a right tap plays one.
        Phone.registerSounds();
        Activity screen = open().get();
        assertTrue(((AdView) screen.findViewById(R.id.adView)).isLoading());
        int right = checkQuestion(screen, operation, range);
        // (right + 1) % 3 always picks another index, wrapping 2 round to 0; for right = 1 it
        // gives 2.
        int wrong = (right + 1) % 3;

        Phone.tap(screen, CHOICES[wrong]);
        // A wrong tap marks only that choice; the right one keeps the level background and stays
        // tappable.
        assertEquals(R.drawable.choicefalse, Phone.background(view(screen, CHOICES[wrong])));
        assertEquals(level, Phone.background(view(screen, CHOICES[right])));
        assertTrue(view(screen, CHOICES[right]).isClickable());

        Phone.tap(screen, CHOICES[right]);
        assertEquals(R.drawable.choicetrue, Phone.background(view(screen, CHOICES[right])));
        // After the right answer every choice is locked, so later taps do nothing, since Phone.tap
        // skips views that are not clickable.
        for (String choice : CHOICES) {
            assertFalse(choice, view(screen, choice).isClickable());
        }

        // Continue must draw a new fair question and give every choice back its level background
        // and clickability.
        Phone.tap(screen, "btn_cont");
        checkQuestion(screen, operation, range);
        for (String choice : CHOICES) {
            assertTrue(choice, view(screen, choice).isClickable());
            assertEquals(choice, level, Phone.background(view(screen, choice)));
        }

        assertBackTo(screen, menu);
    }

    @Test
    public void eachRightAnswerPlaysTheSoundAndClosingTheScreenReleasesIt() {
        Phone.registerSounds();
        // The listener sees only players created after it is set, so it is set before the screen
        // opens.
        List<ShadowMediaPlayer> players = Phone.players();
        ActivityController<? extends Activity> controller = open();
        Activity screen = controller.get();
        for (int question = 0; question < 5; question++) {
            int right = checkQuestion(screen, operation, range);
            Phone.tap(screen, CHOICES[(right + 1) % 3]);
            Phone.tap(screen, CHOICES[right]);
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
            // Lets a second of main-looper time pass before the next question.
            Phone.idle(Duration.ofSeconds(1));
            Phone.tap(screen, "btn_cont");
        }
        // Destroying the screen must leave every player it created in the END state, that is,
        // released.
        controller.pause().stop().destroy();
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void everyQuestionIsFairAndTheTwentyNinthRequestsAnInterstitial() throws Exception {
        Activity screen = open().get();
        // Three hundred questions sample the random draw widely; ads are checked only for the
        // first 29, where the 29th is the first to start an interstitial loading.
        for (int question = 1; question <= 300; question++) {
            checkQuestion(screen, operation, range);
            if (question <= 29) {
                assertEquals("question " + question, question == 29, interstitial(screen).isLoading());
            }
            Phone.tap(screen, "btn_cont");
        }
    }
}
