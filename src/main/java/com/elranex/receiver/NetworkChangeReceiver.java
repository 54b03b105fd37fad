/*
 * Responds to each received broadcast by creating a ServiceManager for the given context and
 * asking whether a network is available.
 */
package com.elranex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elranex.service.ServiceManager;

public class NetworkChangeReceiver extends BroadcastReceiver {



    /**
     * Returns the ServiceManager's availability answer as is, building a new ServiceManager on
     * every call.
     */
    private boolean checkInternet(Context context) {

        ServiceManager serviceManager = new ServiceManager(context);
        if (serviceManager.isNetworkAvailable()) {

            return true;
        } else {

            return false;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        checkInternet(context);
    }
}
