package com.teldevia.mathforkids;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a phone does, on Robolectric, and prints each screen. Run by the README's start
 * command only (the plain test run leaves it out). -Dtaps="btn_add test_easy btn_scf 10s back" taps
 * the views with those id names in turn; "back" presses back and "10s" lets ten seconds pass.
 * -Dpush=SENDER [-Dbody=TEXT] [-Dtoken=TOKEN] delivers a push message to the registered service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone.registerSounds();
        if (System.getProperty("push") != null) {
            push(System.getProperty("push"), System.getProperty("body"), System.getProperty("token"));
            return;
        }
        Activity screen = Phone.launch();
        System.out.print(Phone.screen(screen));
        for (String word : System.getProperty("taps", "").trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (word.equals("back")) {
                screen.onBackPressed();
                Phone.idle(Duration.ZERO);
            } else if (word.matches("\\d+s")) {
                Phone.idle(Duration.ofSeconds(Long.parseLong(word.substring(0, word.length() - 1))));
            } else {
                Phone.tap(screen, word);
            }
            Intent next = Phone.started(screen);
            if (next != null) {
                screen = Phone.start(next);
            }
            System.out.print("> " + word + "\n" + Phone.screen(screen));
        }
    }

    /** Hands a message and a new token to the service that the manifest registers for push. */
    private void push(String from, String body, String token) throws Exception {
        FirebaseMessagingService service = Phone.pushService();
        ShadowLog.clear();
        service.onMessageReceived(Phone.message(from, body));
        if (token != null) {
            service.onNewToken(token);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
