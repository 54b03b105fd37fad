/*
 * Waits SPLASH_TIME_OUT milliseconds, then opens ChallanLoginActivity if the stored login status
 * is true and LoginActivity otherwise, and finishes itself.
 */
package com.elranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.elranex.R;
import com.elranex.utils.Utility;

public class SplashActivity extends Activity {

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 2000;
    // Holds the pending start, which onDestroy drops when the splash is left before it runs.
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the main thread, so the runnable runs there after 2000 ms.
        // Calling finish removes the splash from the back stack, so Back does not return to it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                if (Utility.readLoginStatus(SplashActivity.this)) {
                    startActivity(new Intent(SplashActivity.this, ChallanLoginActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                // close this activity
                finish();
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
