package com.elranex.service;

import android.content.Context;

import com.elranex.utils.Utility;

/**
 * Network state for NetworkChangeReceiver.
 */
public class ServiceManager {

    private Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        return Utility.isNetworkAvailable(context);
    }
}
