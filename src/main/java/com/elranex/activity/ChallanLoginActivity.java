/*
 * Lets a signed-in user pick a challan date and a vehicle tag, choose whether crates or rejections
 * are being received, and log in against the matching server endpoint. onSubmit checks the radio
 * selection and the tag, then checks network access. It gets the device IMEI, asking for
 * phone-state permission when the IMEI is null, and routes to crateUserLogin or
 * rejectionUserLogin. Both login methods show a progress dialog through RetrofitUtil and enqueue a
 * Retrofit call; on success they pass the date, the tag and the returned vehicle tag list to the
 * next list screen. userId is read and updateBarHandler is created in onCreate, and both must
 * exist before any login call. Logout clears preferences and returns to LoginActivity.
 */
package com.elranex.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elranex.R;
import com.elranex.retrofit.RetrofitUtil;
import com.elranex.retrofit.loginResponse.loginResponse;
import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;
import com.elranex.utils.Utility;
import com.elranex.utils.ui.SampleDialog;
import com.elranex.utils.utilPermission.UtilIMEI;
import com.crashlytics.android.Crashlytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChallanLoginActivity extends AppCompatActivity {
    @BindView(R.id.coordinateLayout)
    CoordinatorLayout coordinateLayout;
    @BindView(R.id.rgReceivingType)
    RadioGroup rgReceivingType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.etVehicleTag)
    TextInputEditText etVehicleTag;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    /**
     * Listener given to every DatePickerDialog built in onDateSelect; it writes the picked day
     * into myCalendar and refreshes tvDate.
     */
    private DatePickerDialog.OnDateSetListener date;
    /**
     * Holds the currently chosen date; it starts at the current time in onCreate and also seeds
     * the picker's initial year, month and day.
     */
    private Calendar myCalendar;

    /**
     * Label from radioSelection: "Receive Crates", "Receive Rejections", or empty when nothing is
     * checked.
     */
    private String receiveType;
    private String userId;

    /**
     * Main-thread handler used to queue the dialog show, title update and hide steps from the
     * Retrofit callbacks as separate messages.
     */
    private Handler updateBarHandler;

    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * exits.
     */
    boolean backPressedOnce = false;

    /**
     * Attaches the user id, the stored IMEI and a timestamp as Crashlytics keys so later crash
     * reports carry them. It runs at the end of onCreate, after userId has been read. The IMEI is
     * whatever an earlier onSubmit saved under "device_imei".
     */
    private void logFabricCrashes() {

        String DeviceIMEI = Utility.readPreference(this, "device_imei");

        Crashlytics.setString("UserId", userId);
        Crashlytics.setString("DeviceIMEI",DeviceIMEI);
        Crashlytics.setString("Date", Utility.timeStamp());

    }

    /**
     * Asks for confirmation. Yes opens LoginActivity, clears all stored preferences and finishes
     * every activity in this task, so back cannot return here. No only cancels the dialog.
     */
    private void logoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to logout?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(ChallanLoginActivity.this, LoginActivity.class);
                        startActivity(myIntent);
                        Utility.clearPreference(ChallanLoginActivity.this);
                        finishAffinity();
                        overridePendingTransition(R.anim.anim_slide_out_right, R.anim.anim_slide_in_right);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // The dialog buttons are looked up only after show(), which is why the all-caps change
        // follows it.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
    }

    /**
     * Writes myCalendar into tvDate as a two-digit day, an English short month name and a four-digit
     * year, whatever the device's language; onSubmit sends this exact text as Ddate.
     */
    private void updateDateLabel() {
        String myFormat = "dd/MMM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        tvDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Logs in for crate receiving. It shows the progress dialog and enqueues the call, and every
     * outcome hides the dialog again. A network failure shows the retrofit-failure dialog. A
     * response whose return code is true sends the vehicle tag list to CrateChallanListActivity
     * under "CRATE_CHALLAN". Any other response shows the server's message.
     */
    public void crateUserLogin(String Ddate,
                               String Vtag,
                               String Userid,
                               String Imeino) {

        updateBarHandler.post(new Runnable() {
            @Override
            public void run() {
                RetrofitUtil.showDialog(ChallanLoginActivity.this, getString(R.string.str_login));
            }
        });
        final Call<loginResponse> userLoginResponseCall = RetrofitUtil.retrofitClient().postCrateUserLogin(Ddate, Vtag, Userid, Imeino);

        userLoginResponseCall.enqueue(new retrofit2.Callback<loginResponse>() {
            @Override
            public void onFailure(Call<loginResponse> call, Throwable t) {
                updateBarHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), ChallanLoginActivity.this);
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
                    // A null body, as Retrofit gives for a non-2xx status, makes getReturnCode
                    // throw; control then goes to the catch block, which shows the generic login
                    // error.
                    final loginResponse body = response.body();
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    if (body.getReturnCode()) {

                        Intent i = new Intent(ChallanLoginActivity.this, CrateChallanListActivity.class);
                        List<VehicleTagData> arrVehicleTagData = body.getArrVehicleTagData();
                        i.putExtra("DATE", Ddate);
                        i.putExtra("VEHILE_TAG", Vtag);
                        // The list is cast to Serializable for the extra and read back with
                        // getSerializableExtra, so the list and VehicleTagData must stay
                        // serializable.
                        i.putExtra("CRATE_CHALLAN", (Serializable) arrVehicleTagData);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } else {
                        new SampleDialog("", body.getStrMessage(), ChallanLoginActivity.this);
                    }

                } catch (Exception e) {
                    // Hide is posted again so the dialog is dismissed even when the exception came
                    // before the first hide was queued.
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    new SampleDialog("", getString(R.string.str_error_login), ChallanLoginActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_slide_out_right, R.anim.anim_slide_in_right);
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The new Handler runs on the main looper and clears the flag after 2000 ms. Example: a
        // first press at 0 ms and a second at 1500 ms exits, while a second press at 2500 ms only
        // shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challan_login);
        ButterKnife.bind(this);

        tvAppVersion.setText("App Version: " + Utility.getAppVersion(this));

        // read the logged-in user id from preferences
        userId = Utility.readPreference(this, "user_id");

        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
            }
        };
        // Fills tvDate with today's date at once, so a submit without opening the picker still
        // sends a date.
        updateDateLabel();

        // Must be created before any submit, since both login methods post to it straight away.
        updateBarHandler = new Handler();

        logFabricCrashes();
    }

    @OnClick(R.id.btnDate)
    public void onDateSelect(View view) {
        DatePickerDialog datePickerDialog;
        // From API 25 (N_MR1) the default dialog theme is used; older versions get a Holo light
        // theme with a transparent window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            datePickerDialog = new DatePickerDialog(ChallanLoginActivity.this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(ChallanLoginActivity.this,
                    android.R.style.Theme_Holo_Light_Dialog, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        // The allowed range is the current time minus one second, then one day (86,400,000 ms)
        // either side, so only yesterday, today and tomorrow can be picked. 86400000 * 1 fits in
        // an int; a multiplier above 24 would overflow before the value is widened to long.
        final long currentTime = System.currentTimeMillis() - (1000);
        datePickerDialog.getDatePicker().setMinDate(currentTime - (86400000 * 1));
        datePickerDialog.getDatePicker().setMaxDate(currentTime + (86400000 * 1));
        datePickerDialog.show();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit(View view) {
        // Checks run in order: the receiving type first, then a non-empty tag. The date is not
        // checked because tvDate is always filled in onCreate.
        receiveType = radioSelection();
        String Ddate = tvDate.getText().toString().trim();
        String Vtag = etVehicleTag.getText().toString().trim();

        if(receiveType == null || receiveType.isEmpty())
            Toast.makeText(this, "Please Select Receiving Type", Toast.LENGTH_SHORT).show();
        else if (Vtag.isEmpty()) {
            etVehicleTag.requestFocus();
            Toast.makeText(this, "Enter a valid VehicleTag", Toast.LENGTH_SHORT).show();
        } else {
            if (Utility.isNetworkAvailable(this)) {

                // A null IMEI stops this submit after the permission check has started, so the
                // user has to press submit again.
                final String mImeiNumber = UtilIMEI.getIMEINumber(this);

                if(mImeiNumber == null){
                    UtilIMEI.checkAndroidVersionForPhoneState(this);
                    return;
                }

                // Saved so that later screens, such as CrateChallanListActivity, can read it under
                // "device_imei".
                Utility.savePreference(this, "device_imei", mImeiNumber);

                // matches treats its argument as a regex; this literal has no special characters,
                // so it acts as an exact match. Every other value, in practice "Receive
                // Rejections", goes to the rejection login.
                if (receiveType.matches("Receive Crates")){
                    crateUserLogin(Ddate, Vtag, userId, mImeiNumber);
                } else{
                    rejectionUserLogin(Ddate, Vtag, userId, mImeiNumber);
                }
            } else {
                new SampleDialog(getResources().getString(R.string.str_check_internet), this);
            }
        }
    }

    /**
     * Maps the checked radio button id to its label. With nothing checked, getCheckedRadioButtonId
     * returns -1 and the empty string comes back, which onSubmit rejects.
     */
    public String radioSelection() {
        switch (rgReceivingType.getCheckedRadioButtonId()){
            case R.id.rbCrate:
                return "Receive Crates";
            case R.id.rbRejection:
                return "Receive Rejections";
        }
        return "";
    }

    @OnClick(R.id.btnLogout)
    public void onLogout(View view) {
        logoutDialog();
    }

    /**
     * Same flow as crateUserLogin, but it calls the rejection endpoint, opens
     * RejectionChallanListActivity and passes the list under "REJ_CHALLAN".
     */
    public void rejectionUserLogin(String Ddate,
                               String Vtag,
                               String Userid,
                               String Imeino) {

        updateBarHandler.post(new Runnable() {
            @Override
            public void run() {
                RetrofitUtil.showDialog(ChallanLoginActivity.this, getString(R.string.str_login));
            }
        });
        final Call<loginResponse> userLoginResponseCall = RetrofitUtil.retrofitClient().postRejectionUserLogin(Ddate, Vtag, Userid, Imeino);

        userLoginResponseCall.enqueue(new retrofit2.Callback<loginResponse>() {
            @Override
            public void onFailure(Call<loginResponse> call, Throwable t) {
                updateBarHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), ChallanLoginActivity.this);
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
                    final loginResponse body = response.body();
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    if (body.getReturnCode()) {

                        Intent i = new Intent(ChallanLoginActivity.this, RejectionChallanListActivity.class);
                        List<VehicleTagData> arrVehicleTagData = body.getArrVehicleTagData();
                        i.putExtra("DATE", Ddate);
                        i.putExtra("VEHILE_TAG", Vtag);
                        i.putExtra("REJ_CHALLAN", (Serializable) arrVehicleTagData);
                        startActivity(i);
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } else {
                        new SampleDialog("", body.getStrMessage(), ChallanLoginActivity.this);
                    }

                } catch (Exception e) {
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    new SampleDialog("", getString(R.string.str_error_login), ChallanLoginActivity.this);
                }
            }
        });
    }

    /**
     * Sends a one-off GET through a new Volley queue and only logs the response text or the error.
     * Any exception while building the request is printed and swallowed.
     */
    public void testVolley(){
        try {

            RequestQueue queue = Volley.newRequestQueue(this);
            String url = "https://challan-server.example/FactoryChallan/REST_CHALLAN/webService_v1/getDate";

            StringRequest sr = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.i("VOLLEY", response);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VOLLEY", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams(){
                    Map<String, String>  params = new HashMap<String, String>();
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Only Content-Type is set.
                    Map<String, String>  headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            queue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
