package com.teldevia.mathforkids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part for the app under Robolectric, shared by StartApp and the tests: the app's
 * sounds, the launcher, taps, time passing, reading a screen, and push delivery.
 */
final class Phone {
    static final String PACKAGE = "com.teldevia.mathforkids";

    private Phone() {
    }

    /** A phone can play the app's raw sounds; Robolectric's media player must be told of them. */
    static void registerSounds() {
        for (int raw : new int[] {R.raw.truechoice, R.raw.claps}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PACKAGE + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** Finds the launcher activity from the manifest's MAIN/LAUNCHER filter and starts it. */
    static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(main.setClassName(PACKAGE, info.activityInfo.name));
    }

    /** Starts the activity that the intent names, as the phone does. */
    static Activity start(Intent intent) {
        return controller(intent).get();
    }

    /** Starts the activity that the intent names; the controller moves it on through its life. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every media player that the app creates from now on, in order. */
    static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** The last activity that the screen started since it was last asked, or null. */
    static Intent started(Activity screen) {
        Intent last = null;
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /** Creates the service that the manifest registers for push messages, as the phone does. */
    static FirebaseMessagingService pushService() throws ClassNotFoundException {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(PACKAGE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0);
        return Robolectric.buildService(
                Class.forName(info.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
    }

    /** A push message from the sender, in the form it arrives in; a notification when it has a body. */
    static RemoteMessage message(String from, String body) {
        Bundle message = new Bundle();
        message.putString("from", from);
        if (body != null) {
            message.putString("gcm.n.e", "1");
            message.putString("gcm.n.body", body);
        }
        return new RemoteMessage(message);
    }

    /** The view with that id name on the screen. */
    static View view(Activity screen, String idName) {
        return screen.findViewById(screen.getResources().getIdentifier(idName, "id", PACKAGE));
    }

    /** Taps the view with that id name on the screen. */
    static void tap(Activity screen, String idName) {
        View view = view(screen, idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen.getClass().getSimpleName());
        }
        if (view.isClickable()) { // as on a phone, a touch does nothing on a locked view
            view.performClick();
        }
        idle(Duration.ZERO);
    }

    static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The resource id of the drawable last set as the view's background. */
    static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The activity's name and each shown view with an id: its id name, text, background and lock. */
    static String screen(Activity screen) {
        StringBuilder out = new StringBuilder("[" + screen.getClass().getSimpleName() + "]\n");
        describe(screen.findViewById(android.R.id.content), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            out.append("  ").append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (background(view) != 0) {
                out.append(" on ").append(view.getResources().getResourceEntryName(background(view)));
            }
            if (view.hasOnClickListeners() && !view.isClickable()) {
                out.append(" (locked)");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
