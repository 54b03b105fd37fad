/*
 * Signs a user in with a login id, a password and the device IMEI. onLogin checks both fields and
 * the network, asks for phone-state permission when the IMEI is null, and calls userLogin, which
 * shows a progress dialog through RetrofitUtil and enqueues postUserLogin. On success it stores
 * the user id and the login status, so SplashActivity skips this screen next time, and opens
 * ChallanLoginActivity.
 */
package com.elranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elranex.R;
import com.elranex.retrofit.RetrofitUtil;
import com.elranex.retrofit.loginResponse.loginResponse;
import com.elranex.utils.Utility;
import com.elranex.utils.ui.SampleDialog;
import com.elranex.utils.utilPermission.UtilIMEI;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.etLoginId)
    TextInputEditText etLoginId;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;

    private Handler updateBarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        updateBarHandler = new Handler();
    }

    @OnClick(R.id.btnLogin)
    public void onLogin(View view) {
        String loginId = etLoginId.getText().toString().trim();
        String password = etPassword.getText().toString();

        if (loginId.isEmpty()) {
            etLoginId.requestFocus();
            Toast.makeText(this, "Enter a valid Login Id", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            etPassword.requestFocus();
            Toast.makeText(this, "Enter a valid Password", Toast.LENGTH_SHORT).show();
        } else if (Utility.isNetworkAvailable(this)) {
            final String mImeiNumber = UtilIMEI.getIMEINumber(this);

            if (mImeiNumber == null) {
                UtilIMEI.checkAndroidVersionForPhoneState(this);
                return;
            }

            Utility.savePreference(this, "device_imei", mImeiNumber);
            userLogin(loginId, password, mImeiNumber);
        } else {
            new SampleDialog(getResources().getString(R.string.str_check_internet), this);
        }
    }

    public void userLogin(final String loginId, String password, String imeiNumber) {

        updateBarHandler.post(new Runnable() {
            @Override
            public void run() {
                RetrofitUtil.showDialog(LoginActivity.this, getString(R.string.str_login));
            }
        });
        final Call<loginResponse> userLoginResponseCall = RetrofitUtil.retrofitClient().postUserLogin(loginId, password, imeiNumber);

        userLoginResponseCall.enqueue(new retrofit2.Callback<loginResponse>() {
            @Override
            public void onFailure(Call<loginResponse> call, Throwable t) {
                updateBarHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), LoginActivity.this);
            }

            @Override
            public void onResponse(Call<loginResponse> call, Response<loginResponse> response) {

                updateBarHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitUtil.updateDialogTitle(getString(R.string.str_login_detail_fetch));
                    }
                });

                try {
                    // A null body, as Retrofit gives for a non-2xx status, throws here and the
                    // catch block shows the generic login error.
                    final loginResponse body = response.body();
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    if (body.getReturnCode()) {
                        Utility.savePreference(LoginActivity.this, "user_id", loginId);
                        Utility.saveLoginStatus(LoginActivity.this, true);
                        startActivity(new Intent(LoginActivity.this, ChallanLoginActivity.class));
                        finish();
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } else {
                        new SampleDialog("", body.getStrMessage(), LoginActivity.this);
                    }

                } catch (Exception e) {
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    new SampleDialog("", getString(R.string.str_error_login), LoginActivity.this);
                }
            }
        });
    }
}
