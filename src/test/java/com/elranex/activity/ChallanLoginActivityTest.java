/*
 * Drives the challan login screen under Robolectric against a mock HTTP server. Each test opens
 * the screen for signed-in user u1, picks a receiving type, types a vehicle tag and presses
 * submit. It then checks the form fields sent and the next screen with its extras, or the message
 * shown when a local check, the server or the connection fails. The login helper holds the path
 * shared by the crate and rejection cases: it waits on the main looper until a screen start is
 * recorded, then reads the request. The other tests cover the date picker range, the date's
 * locale, logout, the two-press back exit, crash report keys and the server date request.
 */
package com.elranex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elranex.AppTestCase;
import com.elranex.R;
import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;
import com.elranex.utils.Utility;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ChallanLoginActivityTest extends AppTestCase {
    /**
     * One challan with invoice CR-5001 from company C001 on tag TAG-101. Both login tests reply
     * with it, so whichever list screen opens must carry this entry in its intent extra.
     */
    private static final String CHALLANS = "{\"returnCode\":true,\"arrVehicleTagData\":[{\"purchaseFrom\":\"C001\","
            + "\"invoiceNo\":\"CR-5001\",\"vehicleTag\":\"TAG-101\"}]}";

    /**
     * Signs in as u1 before building the screen, so every login is expected to send userId u1.
     * setup takes the activity through create, start and resume, so its views are ready when this
     * returns.
     */
    private ChallanLoginActivity open() {
        signIn("u1");
        return Robolectric.buildActivity(ChallanLoginActivity.class).setup().get();
    }

    /**
     * A typeId of 0 leaves the radio group untouched, which lets a test submit with no receiving
     * type on a freshly opened screen. A type checked by an earlier call stays checked.
     */
    private void submit(ChallanLoginActivity activity, int typeId, String tag) {
        if (typeId != 0) {
            activity.rgReceivingType.check(typeId);
        }
        activity.etVehicleTag.setText(tag);
        click(activity.findViewById(R.id.btnSubmit));
    }

    /** Submits a login of the given type and checks the fields sent and the list screen opened. */
    private Intent login(int typeId, String call, Class<?> next) throws Exception {
        answer(CHALLANS);
        final ChallanLoginActivity activity = open();
        submit(activity, typeId, "TAG-101");
        // The reply is handled asynchronously, so the test idles until a started activity is
        // recorded. Peeking leaves that start queued, so getNextStartedActivity can still read it
        // further down.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });

        RecordedRequest request = request();
        // The trailing space matches the end of the path in the request line, so an endpoint whose
        // name only begins with call does not pass.
        assertTrue(request.getRequestLine().contains("/webService_v1/" + call + " "));
        Map<String, String> fields = form(request);
        // The date sent must be exactly what the date view shows, and the same text must go on
        // unchanged as the DATE extra checked below.
        assertEquals(activity.tvDate.getText().toString(), fields.get("date"));
        assertEquals("TAG-101", fields.get("vehicleTag"));
        assertEquals("u1", fields.get("userId"));
        assertEquals(IMEI, fields.get("imeiNumber"));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        assertEquals(fields.get("date"), intent.getStringExtra("DATE"));
        return intent;
    }

    @Test
    public void crateLoginOpensTheCrateChallanList() throws Exception {
        // The crate choice posts to loginCrateUser and opens the crate list, which gets the
        // decoded challans under CRATE_CHALLAN. The invoice number shows the reply's entry arrived
        // intact.
        Intent intent = login(R.id.rbCrate, "loginCrateUser", CrateChallanListActivity.class);
        List<VehicleTagData> challans = (List<VehicleTagData>) intent.getSerializableExtra("CRATE_CHALLAN");
        assertEquals("CR-5001", challans.get(0).getInvoiceNo());
    }

    @Test
    public void rejectionLoginOpensTheRejectionChallanList() throws Exception {
        // The rejection choice uses its own endpoint and its own extra key, REJ_CHALLAN. The
        // purchaseFrom code checks the same reply entry.
        Intent intent = login(R.id.rbRejection, "loginRejectionUser", RejectionChallanListActivity.class);
        List<VehicleTagData> challans = (List<VehicleTagData>) intent.getSerializableExtra("REJ_CHALLAN");
        assertEquals("C001", challans.get(0).getPurchaseFrom());
    }

    @Test
    @Config(qualifiers = "fr")
    public void dateKeepsEnglishMonthNamesOnADeviceInAnotherLanguage() {
        // Under French qualifiers a default-locale formatter would give French month
        // abbreviations. The expected text uses Locale.ENGLISH, so the date view must show English
        // month names whatever the device language.
        assertEquals(new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).format(new Date()), open().tvDate.getText().toString());
    }

    @Test
    public void datePickerIsLimitedToYesterdayTillTomorrow() {
        ChallanLoginActivity activity = open();
        // Only day, month and year are compared, so the time of day held in the picker limits does
        // not affect the checks.
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy");
        Calendar day = Calendar.getInstance();
        assertEquals(format.format(day.getTime()), activity.tvDate.getText().toString());

        click(activity.findViewById(R.id.btnDate));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        // Moving day by +1 from today gives the maximum, tomorrow. Moving it by -2 then gives the
        // minimum, yesterday, so for day N the range is N-1 to N+1 and day is left on N-1.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format.format(day.getTime()), format.format(new Date(picker.getMaxDate())));
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(format.format(day.getTime()), format.format(new Date(picker.getMinDate())));
        // Picking the lower limit and confirming must write that day back into the date view in
        // the same dd/MMM/yyyy form.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(format.format(day.getTime()), activity.tvDate.getText().toString());
    }

    @Test
    public void submitChecksStopBeforeAnyRequest() {
        ChallanLoginActivity activity = open();
        // Each following step fixes the check the previous one failed, in this order: receiving
        // type, vehicle tag, phone state permission, network. Each message therefore also shows
        // that the checks before it passed.
        submit(activity, 0, "TAG-101");
        assertEquals("Please Select Receiving Type", ShadowToast.getTextOfLatestToast());

        // A tag of a single space counts as invalid, and focus moves to the tag field so it can be
        // corrected.
        submit(activity, R.id.rbCrate, " ");
        assertEquals("Enter a valid VehicleTag", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.etVehicleTag.hasFocus());

        // With the permission denied, an otherwise valid submit requests READ_PHONE_STATE instead
        // of sending.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        submit(activity, R.id.rbCrate, "TAG-101");
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        noNetwork();
        submit(activity, R.id.rbCrate, "TAG-101");
        assertEquals(string(R.string.str_check_internet), dialogMessage());
        // None of the four refused submits reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void refusedFailedAndEmptyAnswersShowTheirMessages() throws Exception {
        // One screen is reused for three submits. Each reply is set up just before the click that
        // uses it.
        ChallanLoginActivity activity = open();
        answer("{\"returnCode\":false,\"strMessage\":\"No challan for this tag\"}");
        submit(activity, R.id.rbCrate, "TAG-9");
        assertEquals("No challan for this tag", waitForDialog("No challan for this tag"));

        // An HTTP 500 gives the generic login error string, for the rejection type as well as the
        // crate type.
        server.enqueue(new MockResponse().setResponseCode(500));
        submit(activity, R.id.rbRejection, "TAG-9");
        assertEquals(string(R.string.str_error_login), waitForDialog(string(R.string.str_error_login)));

        // Shutting the server down makes the connection itself fail. The screen reports this with
        // the retrofit failure string rather than the HTTP error one.
        server.shutdown();
        submit(activity, R.id.rbCrate, "TAG-9");
        assertEquals(string(R.string.str_retrofit_failure), waitForDialog(string(R.string.str_retrofit_failure)));
        // None of the three outcomes starts the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClearsThePreferencesAndOpensLogin() {
        ChallanLoginActivity activity = open();
        click(activity.findViewById(R.id.btnLogout));
        // Logout first asks for confirmation; the positive button is what clears the stored login.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After logout the login flag reads false and user_id reads back as an empty string.
        assertFalse(Utility.readLoginStatus(app));
        assertEquals("", Utility.readPreference(app, "user_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        ChallanLoginActivity activity = open();
        // The first press only warns with a toast and does not finish.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by 2000 ms closes the window. The next press therefore only
        // warns again and does not finish. The third press comes with no time passed and finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void crashReportKeysAreSetOnOpen() {
        ChallanLoginActivity activity = open();
        // The keys are read back from the log under the Crashlytics tag: user id, device IMEI and
        // today's date in dd/MMM/yyyy form.
        String logs = ShadowLog.getLogsForTag("Crashlytics").toString();
        assertTrue(logs, logs.contains("UserId=u1"));
        assertTrue(logs, logs.contains("DeviceIMEI=" + IMEI));
        assertTrue(logs, logs.contains("Date=" + new SimpleDateFormat("dd/MMM/yyyy").format(Calendar.getInstance().getTime())));
        assertEquals("App Version: 1.0", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());
    }

    @Test
    public void testVolleyGetsTheServerDate() throws Exception {
        // The body is a plain date-time string; the screen must log it under the VOLLEY tag once
        // received.
        server.enqueue(new MockResponse().setBody("18/Dec/2026 12:00:00"));
        open().testVolley();
        // The response arrives asynchronously, so the test idles until a VOLLEY log entry exists.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowLog.getLogsForTag("VOLLEY").isEmpty();
            }
        });
        // The client first opens a CONNECT tunnel to port 443 through the mock server, which acts
        // as its HTTP proxy. takeRequest consumes that entry, so the next request read is the
        // getDate call itself.
        assertEquals("CONNECT challan-server.example:443 HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals("/FactoryChallan/REST_CHALLAN/webService_v1/getDate", request().getPath());
        // The first VOLLEY message is the response body unchanged.
        assertEquals("18/Dec/2026 12:00:00", ShadowLog.getLogsForTag("VOLLEY").get(0).msg);
    }
}
