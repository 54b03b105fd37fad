/*
 * Tests the rejection list and rejection receiving screens the same way as the crate tests,
 * reusing their DATE and challan fixture. list and receiving build each screen from a hand-made
 * intent for signed-in user u1, then idle so the rows exist. The list test follows a row click
 * through the getRejectionChallan request to the receiving screen and back. The receiving tests
 * check the rejection type label, the quantities posted to updateRejectionReceive and the returned
 * position. They also check the messages for refusal, server error, lost connection and no
 * network.
 */
package com.elranex.activity;

import static com.elranex.activity.CrateChallanTest.DATE;
import static com.elranex.activity.CrateChallanTest.challan;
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
import com.elranex.retrofit.loginResponse.pojo.SDRejectionReturn;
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
import org.robolectric.shadows.ShadowDialog;

/** The rejection challan list and rejection receiving. */
public class RejectionChallanTest extends AppTestCase {

    /**
     * Same as the crate list, but the challans go under REJ_CHALLAN. The controller is returned so
     * the test can pause and resume.
     */
    private ActivityController<RejectionChallanListActivity> list(VehicleTagData... challans) {
        signIn("u1");
        Intent intent = new Intent(app, RejectionChallanListActivity.class).putExtra("DATE", DATE)
                .putExtra("REJ_CHALLAN", new ArrayList<>(Arrays.asList(challans)));
        ActivityController<RejectionChallanListActivity> controller = Robolectric.buildActivity(RejectionChallanListActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Opens receiving as if row 0 had been clicked, for challan RJ-6001 of company C001. rejType
     * sets the heading, and ITEM_POSITION 0 comes back as the result.
     */
    private RejectionReceivingActivity receiving(String rejType, SDRejectionReturn... items) {
        signIn("u1");
        Intent intent = new Intent(app, RejectionReceivingActivity.class).putExtra("DATE", DATE).putExtra("ITEM_POSITION", 0)
                .putExtra("CHALLAN_NO", "RJ-6001").putExtra("COMPANY_ID", "C001").putExtra("REJ_TYPE", rejType)
                .putExtra("REJ_DATA", (Serializable) new ArrayList<>(Arrays.asList(items)));
        RejectionReceivingActivity activity = Robolectric.buildActivity(RejectionReceivingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Every item has quantity 10; only the id and name vary.
     */
    private static SDRejectionReturn item(int recId, String itemName) {
        SDRejectionReturn item = new SDRejectionReturn();
        item.setRecId(recId);
        item.setItemName(itemName);
        item.setQty(10);
        return item;
    }

    @Test
    public void listShowsChallansOpensOneAndDropsItWhenReceived() throws Exception {
        ActivityController<RejectionChallanListActivity> controller = list(challan("C001", "RJ-6001"));
        final RejectionChallanListActivity activity = controller.get();
        assertEquals(string(R.string.str_rej_challan), activity.tvNavTitle.getText().toString());
        assertEquals(View.GONE, activity.imgSync.getVisibility());
        // The fixture's rejection type FRESH is shown on the row as it is stored.
        assertEquals("Challan: RJ-6001 (C001)", rowText(activity.rvRejChallan, 0, R.id.tvInvoiceNo));
        assertEquals("RejType: FRESH", rowText(activity.rvRejChallan, 0, R.id.tvRejType));

        // The reply carries a rejType beside the items. The receiving screen must get it as
        // REJ_TYPE and the items as REJ_DATA.
        answer("{\"returnCode\":true,\"objLoginResponse\":{\"rejType\":\"FRESH\",\"arrSDRejectionReturn\":[{\"recId\":3,\"itemName\":\"Bread\"}]}}");
        click(activity.rvRejChallan.findViewHolderForAdapterPosition(0).itemView);
        // Peeking keeps the started screen queued for the read below.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivityForResult() != null;
            }
        });
        RecordedRequest request = request();
        assertTrue(request.getRequestLine().contains("/webService_v1/getRejectionChallan "));
        Map<String, String> fields = form(request);
        assertEquals(DATE, fields.get("date"));
        assertEquals("C001", fields.get("companyId"));
        assertEquals("RJ-6001", fields.get("challanNo"));
        assertEquals("u1", fields.get("userId"));
        assertEquals(IMEI, fields.get("imeiNumber"));

        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RejectionReceivingActivity.class.getName(), next.getComponent().getClassName());
        // Row index 0 is passed on so the result can name the row to remove.
        assertEquals(0, next.getIntExtra("ITEM_POSITION", -1));
        assertEquals("FRESH", next.getStringExtra("REJ_TYPE"));
        assertEquals("Bread", ((List<SDRejectionReturn>) next.getSerializableExtra("REJ_DATA")).get(0).getItemName());

        // Result 0 drops the only row. After a pause and resume, the empty text shows.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
    }

    @Test
    public void listShowsTheServersRefusalAndFailures() throws Exception {
        RejectionChallanListActivity activity = list(challan("C001", "RJ-6001")).get();
        // The same row is clicked three times against three server outcomes.
        View row = activity.rvRejChallan.findViewHolderForAdapterPosition(0).itemView;
        answer("{\"returnCode\":false,\"strMessage\":\"Unknown challan\"}");
        click(row);
        assertEquals("Unknown challan", waitForDialog("Unknown challan"));

        // A 404 shows the generic login error string.
        server.enqueue(new MockResponse().setResponseCode(404));
        click(row);
        assertEquals(string(R.string.str_error_login), waitForDialog(string(R.string.str_error_login)));

        server.shutdown();
        click(row);
        assertEquals(string(R.string.str_retrofit_failure), waitForDialog(string(R.string.str_retrofit_failure)));
        // None of the outcomes opens the receiving screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void receivingSendsTheQuantitiesAndReturnsThePosition() throws Exception {
        RejectionReceivingActivity activity = receiving("FRESH", item(3, "Bread"), item(4, "Buns"));
        assertEquals(string(R.string.str_rej_receiving), activity.tvNavTitle.getText().toString());
        // The type code FRESH is shown as Fresh Rejection; the MARKET test below expects Market
        // Rejection.
        assertEquals("Fresh Rejection", activity.tvRejType.getText().toString());
        // Row 1, Buns, then gets a lone minus sign, which is not a number, and row 0 gets 6.
        assertEquals("Buns", rowText(activity.rvRejection, 1, R.id.tvProduct));
        ((TextView) activity.rvRejection.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.etQty)).setText("-");
        ((TextView) activity.rvRejection.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etQty)).setText("6");

        answer("{\"returnCode\":true,\"strMessage\":\"Challan RJ-6001 received\"}");
        save(activity);
        waitForDialog("Challan RJ-6001 received");
        RecordedRequest request = request();
        // Saving posts to updateRejectionReceive with the type, company and challan from the
        // intent, and the rows as JSON in rejectionReceive.
        assertTrue(request.getRequestLine().contains("/webService_v1/updateRejectionReceive "));
        Map<String, String> fields = form(request);
        assertEquals("FRESH", fields.get("rejType"));
        assertEquals("C001", fields.get("companyId"));
        assertEquals("RJ-6001", fields.get("challanNo"));
        // Decoded in row order: Bread keeps recId 3 with 6, and the minus sign in the Buns row is
        // sent as 0.
        List<SDRejectionReturn> sent = new Gson().fromJson(fields.get("rejectionReceive"), new TypeToken<List<SDRejectionReturn>>() { }.getType());
        assertEquals(3, sent.get(0).getRecId());
        assertEquals(6, sent.get(0).getReturnQty());
        assertEquals(0, sent.get(1).getReturnQty());

        // Confirming finishes the screen with RESULT_OK and result 0, the position it was opened
        // with.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void receivingShowsRefusalFailuresAndNoNetworkWithoutAResult() throws Exception {
        RejectionReceivingActivity activity = receiving("FRESH", item(3, "Bread"));
        // The server's refusal text is shown as sent.
        answer("{\"returnCode\":false,\"strMessage\":\"Wrong rejection type\"}");
        save(activity);
        assertEquals("Wrong rejection type", waitForDialog("Wrong rejection type"));

        // A 500 on save gives err_update_data.
        server.enqueue(new MockResponse().setResponseCode(500));
        save(activity);
        assertEquals(string(R.string.err_update_data), waitForDialog(string(R.string.err_update_data)));

        // After shutdown, the lost connection shows the retrofit failure string.
        server.shutdown();
        save(activity);
        assertEquals(string(R.string.str_retrofit_failure), waitForDialog(string(R.string.str_retrofit_failure)));

        noNetwork();
        save(activity);
        assertEquals(string(R.string.str_check_internet), waitForDialog(string(R.string.str_check_internet)));
        // None of the four failed saves finishes the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void receivingAnEmptyMarketChallanShowsTheEmptyTextAndNoSaveIcon() {
        // With no items and type MARKET, the heading still shows, the empty text is visible and
        // the save icon is hidden.
        RejectionReceivingActivity activity = receiving("MARKET");
        assertEquals("Market Rejection", activity.tvRejType.getText().toString());
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertEquals(View.GONE, activity.imgSync.getVisibility());
    }
}
