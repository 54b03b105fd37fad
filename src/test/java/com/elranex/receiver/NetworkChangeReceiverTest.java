/*
 * Checks that the manifest registers exactly one receiver for connectivity changes and that it is
 * NetworkChangeReceiver. It then delivers that broadcast while offline, and the test passes as
 * long as handling it throws nothing.
 */
package com.elranex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elranex.AppTestCase;

import java.util.List;

import org.junit.Test;

public class NetworkChangeReceiverTest extends AppTestCase {

    @Test
    public void manifestRegistersItForConnectivityChanges() {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        assertEquals(1, receivers.size());
        assertEquals(NetworkChangeReceiver.class, receivers.get(0).getClass());

        noNetwork();
        app.sendBroadcast(intent);
        // The broadcast is only handled once the looper is idled here.
        idle();
    }
}
