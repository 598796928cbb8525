/*
 * Creates the push service that the manifest registers, hands it a built message and a token, and
 * compares what it logged under the MyFirebaseIIDService tag, in order, with the expected lines.
 */
package com.teldevia.mathforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The push-message service registered in the manifest logs what it receives. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Keeps only the message texts for that tag, in the order they were logged.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseIIDService")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void registeredServiceLogsSenderBodyAndNewToken() throws Exception {
        FirebaseMessagingService service = Phone.pushService();
        assertTrue(service instanceof MyFirebaseMessagingService);
        // A message with a body arrives as a notification, so its body line follows the sender
        // line.
        service.onMessageReceived(Phone.message("4711", "Time to practise"));
        service.onNewToken("token-9");
        assertEquals(List.of("From: 4711", "Message Notification Body: Time to practise", "Refreshed token: token-9"),
                logged());
    }

    @Test
    public void messageWithoutNotificationLogsOnlyItsSender() throws Exception {
        // Without a body the message carries no notification, so only the sender is logged.
        Phone.pushService().onMessageReceived(Phone.message("4711", null));
        assertEquals(List.of("From: 4711"), logged());
    }
}
