/*
 * Checks, under Robolectric, that the manifest's launcher activity is the home screen, and that
 * its add and subtract buttons start the addition and the subtraction level menus.
 */
package com.teldevia.mathforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the home screen, which leads to both level menus. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeWhichLeadsToBothLevelMenus() {
        Activity home = Phone.launch();
        assertTrue(home instanceof MainActivity);
        Phone.tap(home, "btn_add");
        // Phone.started empties the queue of started intents, so the check after the next tap sees
        // only the intent from that tap.
        assertEquals(addlvl.class.getName(), Phone.started(home).getComponent().getClassName());
        Phone.tap(home, "btn_sub");
        assertEquals(sublvl.class.getName(), Phone.started(home).getComponent().getClassName());
    }
}
