package com.elranex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elranex.activity.ChallanLoginActivity;
import com.elranex.activity.CrateChallanListActivity;
import com.elranex.activity.CrateReceivingActivity;
import com.elranex.activity.LoginActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: runs the app from its launcher activity against the stub challan server
 * (stubs/challan_server.py) on this machine, the way a user receives crates, and prints each
 * screen. See the README: mvn test -Dtest=AppRun -Dchallan.port=8080
 */
public class AppRun extends AppTestCase {

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        return activity;
    }

    private Intent next(final Activity activity) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null || dialogMessage() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("The app says: " + dialogMessage());
        }
        return next;
    }

    private static void print(RecyclerView list, int... viewIds) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder row = new StringBuilder("  ");
            for (int viewId : viewIds) {
                row.append(rowText(list, i, viewId)).append("  ");
            }
            System.out.println(row);
        }
    }

    @Test
    public void receiveCrates() throws Exception {
        System.setProperty("https.proxyPort", System.getProperty("challan.port", "8080"));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        LoginActivity login = open(LoginActivity.class, shadowOf(splash).getNextStartedActivity());
        ((TextView) login.findViewById(R.id.etLoginId)).setText(System.getProperty("challan.user", "gate1"));
        ((TextView) login.findViewById(R.id.etPassword)).setText(System.getProperty("challan.password", "gate123"));
        click(login.findViewById(R.id.btnLogin));

        ChallanLoginActivity challanLogin = open(ChallanLoginActivity.class, next(login));
        System.out.println("  date " + ((TextView) challanLogin.findViewById(R.id.tvDate)).getText());
        challanLogin.findViewById(R.id.rbCrate).performClick();
        ((TextView) challanLogin.findViewById(R.id.etVehicleTag)).setText(System.getProperty("challan.tag", "TAG-101"));
        click(challanLogin.findViewById(R.id.btnSubmit));

        CrateChallanListActivity list = open(CrateChallanListActivity.class, next(challanLogin));
        RecyclerView challans = (RecyclerView) list.findViewById(R.id.rvCrateChallan);
        print(challans, R.id.tvCompanyName, R.id.tvInvoiceNo);
        click(challans.findViewHolderForAdapterPosition(0).itemView);

        CrateReceivingActivity receiving = open(CrateReceivingActivity.class, next(list));
        RecyclerView crates = (RecyclerView) receiving.findViewById(R.id.rvCrateReceive);
        for (int i = 0; i < crates.getAdapter().getItemCount(); i++) {
            ((TextView) crates.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.etQty)).setText(String.valueOf(i + 1));
        }
        print(crates, R.id.tvProduct, R.id.etQty);
        save(receiving);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dialogMessage() != null;
            }
        });
        System.out.println("  server: " + dialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        System.out.println("  returned row " + shadowOf(receiving).getResultIntent().getIntExtra("result", -1));
    }
}
