/*
 * Tests the sign-in screen against a mock HTTPS server, with login building a fresh screen, typing
 * the id and password and pressing the button. A successful reply must follow a post of loginId,
 * password and device IMEI. After it the screen must store user id, IMEI and the login flag, and
 * open challan login. Refusals, HTTP errors, dropped connections and failed local checks must each
 * show their own message and store no user.
 */
package com.elranex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elranex.AppTestCase;
import com.elranex.R;
import com.elranex.utils.Utility;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    /**
     * Every call builds a new screen, so typed values never carry over from an earlier call.
     */
    private LoginActivity login(String loginId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etLoginId)).setText(loginId);
        ((TextView) activity.findViewById(R.id.etPassword)).setText(password);
        click(activity.findViewById(R.id.btnLogin));
        return activity;
    }

    @Test
    public void signsInAndOpensChallanLogin() throws Exception {
        answer("{\"returnCode\":true,\"strMessage\":\"Welcome\"}");
        final LoginActivity activity = login("gate1", "secret");
        // The screen finishes once the reply is handled, so the test waits for that before reading
        // the request.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        RecordedRequest request = request();
        assertTrue(request.getRequestLine().contains("/FactoryChallan/REST_CHALLAN/webService_v1/loginUser"));
        assertNotNull(request.getTlsVersion()); // the password goes over TLS
        Map<String, String> fields = form(request);
        assertEquals("gate1", fields.get("loginId"));
        assertEquals("secret", fields.get("password"));
        assertEquals(IMEI, fields.get("imeiNumber"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallanLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login id becomes the stored user_id, which the challan screens later send as userId.
        assertEquals("gate1", Utility.readPreference(app, "user_id"));
        assertEquals(IMEI, Utility.readPreference(app, "device_imei"));
        assertTrue(Utility.readLoginStatus(app));
    }

    @Test
    public void refusedFailedAndEmptyAnswersShowTheirMessages() throws Exception {
        answer("{\"returnCode\":false,\"strMessage\":\"Wrong password\"}");
        Activity activity = login("gate1", "bad");
        assertEquals("Wrong password", waitForDialog("Wrong password"));

        server.enqueue(new MockResponse().setResponseCode(500));
        // The button is pressed again on the same screen, so the same id and password go out with
        // each reply.
        click(activity.findViewById(R.id.btnLogin));
        assertEquals(string(R.string.str_error_login), waitForDialog(string(R.string.str_error_login)));

        server.shutdown();
        click(activity.findViewById(R.id.btnLogin));
        assertEquals(string(R.string.str_retrofit_failure), waitForDialog(string(R.string.str_retrofit_failure)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed sign-in leaves user_id empty.
        assertEquals("", Utility.readPreference(app, "user_id"));
    }

    @Test
    public void checksStopBeforeAnyRequest() throws Exception {
        // A blank password is refused with a toast, and focus moves to the password field.
        Activity activity = login("gate1", "");
        assertEquals("Enter a valid Password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.etPassword).hasFocus());

        // A blank login id gets its own toast.
        login("", "secret");
        assertEquals("Enter a valid Login Id", ShadowToast.getTextOfLatestToast());

        // With READ_PHONE_STATE denied, the screen requests it instead of signing in.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = login("gate1", "secret");
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        noNetwork();
        login("gate1", "secret");
        assertEquals(string(R.string.str_check_internet), dialogMessage());
        // None of the refused attempts reached the server.
        assertEquals(0, server.getRequestCount());
    }
}
