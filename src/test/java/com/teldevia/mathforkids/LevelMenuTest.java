/*
 * Runs once for each level menu, addition and subtraction, opening it by class name and tapping
 * each of its six buttons on a fresh copy. The three practice buttons must start the practice
 * screens and begin loading an interstitial ad; the three test buttons must start the timed tests
 * without loading one. Back from the menu must lead to the home screen.
 */
package com.teldevia.mathforkids;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Each button of a level menu opens its screen; practice asks for an interstitial. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelMenuTest {

    /**
     * Each row is the menu's class name, its three practice button ids and the six expected
     * screens, practice screens first and then timed tests, in the same order as the buttons.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> menus() {
        return Arrays.asList(
                new Object[] {"addlvl", new String[] {"btnaddeasy", "btnaddmed", "btnaddhard"},
                        new Class<?>[] {addedu.class, addmedium.class, addhard.class,
                                testaddeasy.class, testaddmedium.class, testaddhard.class}},
                new Object[] {"sublvl", new String[] {"btnsubeasy", "btnsubmed", "btnsubhard"},
                        new Class<?>[] {subeasy.class, submedium.class, subhard.class,
                                testsubeasy.class, testsubmedium.class, testsubhard.class}});
    }

    private final String menu;
    private final String[] practice;
    private final Class<?>[] screens;

    public LevelMenuTest(String menu, String[] practice, Class<?>[] screens) {
        this.menu = menu;
        this.practice = practice;
        this.screens = screens;
    }

    private Activity open() {
        return Phone.start(new Intent().setClassName(Phone.PACKAGE, Phone.PACKAGE + "." + menu));
    }

    @Test
    public void eachButtonOpensItsScreenAndBackGoesHome() throws Exception {
        // The practice buttons come first, so i < 3 marks exactly the taps that must start an
        // interstitial loading.
        String[] buttons = {practice[0], practice[1], practice[2], "test_easy", "test_medium", "test_hard"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh menu for each button keeps one tap's started intent and ad state from
            // carrying over into the next.
            Activity screen = open();
            Phone.tap(screen, buttons[i]);
            assertEquals(buttons[i], screens[i].getName(), Phone.started(screen).getComponent().getClassName());
            assertEquals(buttons[i], i < 3, PracticeTest.interstitial(screen).isLoading());
        }
        PracticeTest.assertBackTo(open(), MainActivity.class);
    }
}
