/*
 * Tests the crate list and crate receiving screens with Robolectric and a mock HTTP server. Each
 * screen starts from a hand-built intent carrying the extras the screen before it would send. list
 * and receiving sign in as u1, build the screen and idle the main looper so rows are laid out
 * before a test reads them. The list test clicks a row, waits for the receiving screen to start,
 * checks the request fields and the extras passed on, then feeds back results that remove rows.
 * The receiving tests type quantities into rows, save, and check the JSON list sent and the result
 * returned, or the message for each failure.
 */
package com.elranex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.elranex.AppTestCase;
import com.elranex.R;
import com.elranex.retrofit.loginResponse.pojo.SDCrateReturn;
import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The crate challan list and crate receiving, and the toolbar screens' navigation. */
public class CrateChallanTest extends AppTestCase {
    /**
     * Package-visible so the rejection tests reuse the same challan date. Every DATE extra and
     * every date field checked in these tests is this value.
     */
    static final String DATE = "18/Dec/2026";

    /**
     * Only the supplier code and invoice number vary. The supplier name, depot D01, tag TAG-101
     * and rejection type FRESH are fixed, and the row texts asserted below are built from them.
     */
    static VehicleTagData challan(String purchaseFrom, String invoiceNo) {
        VehicleTagData challan = new VehicleTagData();
        challan.setPurchaseFrom(purchaseFrom);
        challan.setPurchaseFromName("Fresh Farms");
        challan.setLocation("D01");
        challan.setLocationName("North Depot");
        challan.setVehicleTag("TAG-101");
        challan.setDdate(DATE);
        challan.setInvoiceNo(invoiceNo);
        challan.setRejType("FRESH");
        return challan;
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * later. An empty challans array gives a list with no rows.
     */
    private ActivityController<CrateChallanListActivity> list(VehicleTagData... challans) {
        signIn("u1");
        Intent intent = new Intent(app, CrateChallanListActivity.class).putExtra("DATE", DATE)
                .putExtra("CRATE_CHALLAN", new ArrayList<>(Arrays.asList(challans)));
        ActivityController<CrateChallanListActivity> controller = Robolectric.buildActivity(CrateChallanListActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Opens receiving as if list row 1 had been clicked, for challan CR-5002 of company C002.
     * ITEM_POSITION 1 is what the screen hands back as its result after a successful save.
     */
    private CrateReceivingActivity receiving(SDCrateReturn... crates) {
        signIn("u1");
        Intent intent = new Intent(app, CrateReceivingActivity.class).putExtra("DATE", DATE).putExtra("ITEM_POSITION", 1)
                .putExtra("CHALLAN_NO", "CR-5002").putExtra("COMPANY_ID", "C002")
                .putExtra("CRATE_DATA", (Serializable) new ArrayList<>(Arrays.asList(crates)));
        CrateReceivingActivity activity = Robolectric.buildActivity(CrateReceivingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A crate return with only id, reference invoice and quantity set; the returned quantity is
     * left for the test to type.
     */
    private static SDCrateReturn crate(int recId, String refInvoiceNo, int qty) {
        SDCrateReturn crate = new SDCrateReturn();
        crate.setRecId(recId);
        crate.setRefInvoiceNo(refInvoiceNo);
        crate.setQty(qty);
        return crate;
    }

    @Test
    public void listShowsChallansOpensOneAndDropsItWhenReceived() throws Exception {
        ActivityController<CrateChallanListActivity> controller = list(challan("C001", "CR-5001"), challan("C002", "CR-5002"));
        final CrateChallanListActivity activity = controller.get();
        assertEquals(string(R.string.str_crate_challan), activity.tvNavTitle.getText().toString());
        // The sync icon is hidden on the list screen, unlike on a receiving screen that has rows.
        assertEquals(View.GONE, activity.imgSync.getVisibility());
        // Each row text pairs a name with its code in brackets, for example Fresh Farms with C001.
        // The tag line adds the challan date in brackets.
        assertEquals("From: Fresh Farms (C001)", rowText(activity.rvCrateChallan, 0, R.id.tvCompanyName));
        assertEquals("Depot: North Depot (D01)", rowText(activity.rvCrateChallan, 0, R.id.tvDepotName));
        assertEquals("VehicleTag: TAG-101 (" + DATE + ")", rowText(activity.rvCrateChallan, 0, R.id.tvVehicleTag));
        assertEquals("Challan: CR-5002 (C002)", rowText(activity.rvCrateChallan, 1, R.id.tvInvoiceNo));

        // The reply nests the crate returns inside objLoginResponse. One crate is enough to check
        // they are passed on as CRATE_DATA.
        answer("{\"returnCode\":true,\"objLoginResponse\":{\"arrSDCrateReturn\":[{\"recId\":7,\"refInvoiceNo\":\"INV-9\",\"qty\":12}]}}");
        // Clicking row 1 must send that row's company C002 and challan CR-5002, and pass the same
        // index on as ITEM_POSITION.
        click(activity.rvCrateChallan.findViewHolderForAdapterPosition(1).itemView);
        // Peeking leaves the start queued, so getNextStartedActivityForResult below still returns
        // it.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivityForResult() != null;
            }
        });
        RecordedRequest request = request();
        assertTrue(request.getRequestLine().contains("/webService_v1/getCrateChallan "));
        Map<String, String> fields = form(request);
        assertEquals(DATE, fields.get("date"));
        assertEquals("C002", fields.get("companyId"));
        assertEquals("CR-5002", fields.get("challanNo"));
        assertEquals("u1", fields.get("userId"));
        assertEquals(IMEI, fields.get("imeiNumber"));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = started.intent;
        assertEquals(CrateReceivingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ITEM_POSITION", -1));
        assertEquals("CR-5002", next.getStringExtra("CHALLAN_NO"));
        assertEquals("C002", next.getStringExtra("COMPANY_ID"));
        assertEquals("INV-9", ((List<SDCrateReturn>) next.getSerializableExtra("CRATE_DATA")).get(0).getRefInvoiceNo());

        // Result 1 names the received row. Removing it leaves one row, the challan now at index 0.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals(1, activity.rvCrateChallan.getAdapter().getItemCount());
        // Result 0 then removes the last row. After a pause and resume, the list is hidden and the
        // empty text shown.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertEquals(View.GONE, activity.rvCrateChallan.getVisibility());
    }

    @Test
    public void listShowsTheServersRefusalAndFailures() throws Exception {
        CrateChallanListActivity activity = list(challan("C001", "CR-5001")).get();
        // The same row is clicked three times, each against a different server outcome.
        View row = activity.rvCrateChallan.findViewHolderForAdapterPosition(0).itemView;
        answer("{\"returnCode\":false,\"strMessage\":\"Challan already received\"}");
        click(row);
        assertEquals("Challan already received", waitForDialog("Challan already received"));

        // A 404 gives the generic login error string, the same one a 500 gives on the login
        // screens.
        server.enqueue(new MockResponse().setResponseCode(404));
        click(row);
        assertEquals(string(R.string.str_error_login), waitForDialog(string(R.string.str_error_login)));

        // After shutdown the connection fails, and the retrofit failure string is shown instead.
        server.shutdown();
        click(row);
        assertEquals(string(R.string.str_retrofit_failure), waitForDialog(string(R.string.str_retrofit_failure)));
        // None of the three clicks starts a receiving screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void toolbarBackAndUpArrowLeaveTheScreen() {
        CrateChallanListActivity activity = list(challan("C001", "CR-5001")).get();
        // No time passes between the two presses, so the second falls inside the exit window and
        // finishes the screen.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A second list with no challans. The toolbar up arrow, android.R.id.home, finishes it at
        // once, with no double-press warning.
        activity = list().get();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void receivingSendsTheQuantitiesAndReturnsThePosition() throws Exception {
        CrateReceivingActivity activity = receiving(crate(7, "INV-9", 12), crate(8, "INV-10", 4));
        assertEquals(string(R.string.str_crate_receiving), activity.tvNavTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.imgSync.getVisibility());
        // Row 0 shows the reference invoice with the sent quantity in brackets. Row 0 then gets a
        // number beyond the int range typed in, and row 1 gets 3.
        assertEquals("INV-9 (12)", rowText(activity.rvCrateReceive, 0, R.id.tvProduct));
        ((TextView) activity.rvCrateReceive.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etQty)).setText("99999999999");
        ((TextView) activity.rvCrateReceive.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.etQty)).setText("3");

        // The success text comes back in strMessage and must be shown in a dialog the test later
        // confirms.
        answer("{\"returnCode\":true,\"strMessage\":\"Challan CR-5002 received\"}");
        save(activity);
        waitForDialog("Challan CR-5002 received");
        Map<String, String> fields = form(request());
        assertEquals(DATE, fields.get("date"));
        assertEquals("C002", fields.get("companyId"));
        assertEquals("CR-5002", fields.get("challanNo"));
        assertEquals("u1", fields.get("userId"));
        assertEquals(IMEI, fields.get("imeiNumber"));
        // The crateReceive field carries the rows as a JSON list. Decoding it with Gson gives
        // SDCrateReturn objects in row order.
        List<SDCrateReturn> sent = new Gson().fromJson(fields.get("crateReceive"), new TypeToken<List<SDCrateReturn>>() { }.getType());
        // 99999999999 does not fit in an int, whose maximum is 2147483647, and that row is sent
        // with a returned quantity of 0. Row 1 keeps recId 8 and the typed 3.
        assertEquals(0, sent.get(0).getReturnQty());
        assertEquals(8, sent.get(1).getRecId());
        assertEquals(3, sent.get(1).getReturnQty());

        // Confirming the success dialog finishes the screen with RESULT_OK and result 1, the
        // ITEM_POSITION it was opened with. The list test shows this value is what drops the row.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void receivingShowsRefusalFailuresAndNoNetworkWithoutAResult() throws Exception {
        CrateReceivingActivity activity = receiving(crate(7, "INV-9", 12));
        answer("{\"returnCode\":false,\"strMessage\":\"Challan already received\"}");
        // Each save below meets a different outcome, and none of them finishes the screen.
        save(activity);
        assertEquals("Challan already received", waitForDialog("Challan already received"));

        // A 500 on save shows err_update_data, not the login error string the list screens show.
        server.enqueue(new MockResponse().setResponseCode(500));
        save(activity);
        assertEquals(string(R.string.err_update_data), waitForDialog(string(R.string.err_update_data)));

        server.shutdown();
        save(activity);
        assertEquals(string(R.string.str_retrofit_failure), waitForDialog(string(R.string.str_retrofit_failure)));

        // With no network, the save stops with the check-internet message.
        noNetwork();
        save(activity);
        assertEquals(string(R.string.str_check_internet), waitForDialog(string(R.string.str_check_internet)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void receivingAnEmptyChallanShowsTheEmptyTextAndNoSaveIcon() {
        // With no crates, the empty text shows and the save icon is hidden, so nothing can be
        // sent.
        CrateReceivingActivity activity = receiving();
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertEquals(View.GONE, activity.imgSync.getVisibility());
    }
}
