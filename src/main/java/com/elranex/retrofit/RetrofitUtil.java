/*
 * Holds one shared progress dialog behind static show, hide and retitle helpers, and builds the
 * Retrofit client for the service interface. Only one dialog reference is kept, so showDialog
 * hides any earlier dialog before replacing it.
 */
package com.elranex.retrofit;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit utility class
 */

public class RetrofitUtil {
    //progress dialog
    private static ProgressDialog loading;

    /**
     * Show progress dialog
     *
     * @param context
     * @param message
     */
    public static void showDialog(Context context, String message) {
        // A dialog still showing would lose its only reference below and could never be hidden.
        hideDialog();
        // The message argument becomes the title; the dialog is not indeterminate and the user
        // cannot cancel it.
        loading = ProgressDialog.show(context, message, "Please Wait...", false, false);
    }

    /**
     * Hide progress dialog
     */
    public static void hideDialog() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public static void updateDialogTitle(String title) {
        // Does nothing if no dialog is showing, so a retitle after hideDialog is lost.
        if (loading != null && loading.isShowing()) {
            loading.setTitle(title);
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public static RetrofitService retrofitClient() {

        // A fresh client and service are built on each call, allowing up to 300 s between reads
        // but only 30 s to connect.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("https://challan-server.example/FactoryChallan/REST_CHALLAN/webService_v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(RetrofitService.class);
    }
}
