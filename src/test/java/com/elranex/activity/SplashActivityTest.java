/*
 * Checks that the manifest's launcher activity opens the next screen exactly at the two-second
 * mark, and which screen that is. launch() builds the activity from the launch intent and advances
 * the main looper in two steps. It then returns the class name of the activity started, which each
 * test compares for the signed-out and signed-in case.
 */
package com.elranex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elranex.AppTestCase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SplashActivityTest extends AppTestCase {

    /** Starts the launcher activity that the manifest declares and returns what it opens after 2 s. */
    private String launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from whatever the manifest marks as launcher, so changing that entry
        // changes what this test exercises.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        // 1900 ms proves nothing starts early; the next 100 ms brings the total to 2000 ms, when
        // it must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadow.peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // Unlike the peek above, this consumes the recorded intent.
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWhenNobodyIsSignedIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void opensChallanLoginWhenSomeoneIsSignedIn() throws Exception {
        signIn("u1");
        assertEquals(ChallanLoginActivity.class.getName(), launch());
    }
}
