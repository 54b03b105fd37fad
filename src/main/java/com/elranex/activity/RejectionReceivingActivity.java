/*
 * Lets the user review the return lines of one rejection challan and send them to the server. init
 * reads the challan's date, type, number, company id, row position and line list from the intent
 * extras and shows the lines in a RejReceiveAdapter. Tapping imgSync asks for confirmation; then
 * collectRejectionData checks connectivity on a background thread, serialises the whole list to
 * JSON with Gson and calls updateRejectionReceive. On a true return code, the success dialog
 * returns the row position as the result and closes the screen, so the list screen can drop that
 * row.
 */
package com.elranex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elranex.R;
import com.elranex.adapter.RejReceiveAdapter;
import com.elranex.base.BaseToolbarActivity;
import com.elranex.retrofit.RetrofitUtil;
import com.elranex.retrofit.loginResponse.pojo.SDRejectionReturn;
import com.elranex.retrofit.loginResponse.syncResponse;
import com.elranex.utils.Utility;
import com.elranex.utils.ui.SampleDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectionReceivingActivity extends BaseToolbarActivity {

    @Nullable
    @BindView(R.id.tvRejType)
    TextView tvRejType;
    @Nullable
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @Nullable
    @BindView(R.id.rvRejection)
    RecyclerView rvRejection;

    private RejReceiveAdapter rejReceiveAdapter;
    /**
     * Replaced by the "REJ_DATA" list in init, and the adapter is built on that same list, so the
     * JSON sent holds whatever the adapter's rows contain at submit time.
     */
    private List<SDRejectionReturn> arrRejReceive = new ArrayList<>();
    private String date, rejType, challanNo, companyId, userId, imeiNumber;
    /**
     * Read from "ITEM_POSITION" and only echoed back as "result" on success; it is -1 when the
     * extra is absent.
     */
    private int itemPosition;
    /**
     * Built in init on the main thread, so posting to it from the worker thread runs the dialog
     * code on the main thread.
     */
    private Handler updateBarHandler;

    /**
     * The dialog is posted before the thread starts, and the connectivity check runs on that
     * thread. With no connection, the thread hides the dialog and shows the message, both through
     * the main thread.
     */
    private void collectRejectionData() {
        updateBarHandler.post(new Runnable() {
            public void run() {
                RetrofitUtil.showDialog(RejectionReceivingActivity.this, getString(R.string.str_update_data));
            }
        });
        new Thread() {
            public void run() {
                if (Utility.isNetworkAvailable(RejectionReceivingActivity.this)) {
                    String rejReceiveData = new Gson().toJson(arrRejReceive);
                    // Called on the worker thread; it only queues the request, and its dialog
                    // retitle is posted back through the handler.
                    updateRejectionReceive(date, rejType, companyId, challanNo, userId, imeiNumber, rejReceiveData);
                } else {
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    runOnUiThread(new Runnable() {
                        public void run() {
                            new SampleDialog(getResources().getString(R.string.str_check_internet), RejectionReceivingActivity.this);
                        }
                    });
                }
            }
        }.start();
    }

    private void init() {
        setNavTitle(getString(R.string.str_rej_receiving));
        showSyncIcon();
        ButterKnife.bind(this);

        updateBarHandler = new Handler();

        //get user details
        userId = Utility.readPreference(this, "user_id");
        imeiNumber = Utility.readPreference(this, "device_imei");

        Intent intent = getIntent();
        date = intent.getStringExtra("DATE");
        itemPosition = intent.getIntExtra("ITEM_POSITION", -1);
        rejType = intent.getStringExtra("REJ_TYPE");
        challanNo = intent.getStringExtra("CHALLAN_NO");
        companyId = intent.getStringExtra("COMPANY_ID");
        arrRejReceive = (List<SDRejectionReturn>) intent.getSerializableExtra("REJ_DATA");

        // matches takes a regex, but "FRESH" has no special characters, so this is an exact,
        // case-sensitive, whole-string match. Any other value, such as "fresh", shows Market
        // Rejection.
        if (rejType.matches("FRESH")) {
            tvRejType.setText("Fresh Rejection");
        } else {
            tvRejType.setText("Market Rejection");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRejection.setLayoutManager(layoutManager);
        rejReceiveAdapter = new RejReceiveAdapter(arrRejReceive);
        rvRejection.setAdapter(rejReceiveAdapter);
        // Any touch on the list hides the soft keyboard; returning false lets the list still
        // scroll and pass the touch on to its rows.
        rvRejection.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
    }

    /**
     * The dialog can't be cancelled, so the user must choose Yes or No, and only Yes sends data.
     */
    private void submitRejectionReceiveDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure you want to continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        collectRejectionData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // getButton returns the buttons only after show, which is why the caps change comes after
        // it.
        Button btnYes = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnYes.setAllCaps(false);
        Button btnNo = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNo.setAllCaps(false);
    }

    /**
     * companyLoginID carries the company id and receiveResponse the JSON of all lines. The
     * server's return code decides between the success dialog and showing the server's own
     * message.
     */
    private void updateRejectionReceive(String date, String rejType, String companyLoginID, String challanNo, String userId, String imeiNumber, String receiveResponse) {

        updateBarHandler.post(new Runnable() {
            public void run() {
                //update dialog title
                RetrofitUtil.updateDialogTitle(getString(R.string.str_updating_data));
            }
        });

        RetrofitUtil.retrofitClient().updateRejectionReceive(date, rejType, companyLoginID, challanNo, userId, imeiNumber, receiveResponse).enqueue(new Callback<syncResponse>() {
            @Override
            public void onResponse(Call<syncResponse> call, final Response<syncResponse> response) {
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        //update dialog title
                        RetrofitUtil.updateDialogTitle(getString(R.string.str_updating_data));
                    }
                });
                try {
                    // A non-success HTTP response gives a null body, so the call below throws, and
                    // the catch hides the dialog and shows the generic update error.
                    syncResponse syncResponse = response.body();
                    if (syncResponse.getReturnCode()) {
                        updateBarHandler.post(new Runnable() {
                            public void run() {
                                //hide dialog
                                RetrofitUtil.hideDialog();
                            }
                        });
                        // The hide is posted before this success dialog, and this is the only path
                        // that sets a result.
                        DialogRejectionReceived("", syncResponse.getStrMessage(), RejectionReceivingActivity.this);
                    } else {
                        updateBarHandler.post(new Runnable() {
                            public void run() {
                                //hide dialog
                                RetrofitUtil.hideDialog();
                            }
                        });
                        new SampleDialog("", syncResponse.getStrMessage(), RejectionReceivingActivity.this);
                    }
                } catch (Exception e) {
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            //hide dialog
                            RetrofitUtil.hideDialog();
                        }
                    });
                    new SampleDialog("", getString(R.string.err_update_data), RejectionReceivingActivity.this);
                }
            }

            @Override
            public void onFailure(Call<syncResponse> call, Throwable t) {
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        //hide dialog
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), RejectionReceivingActivity.this);
            }
        });
    }

    /**
     * Pressing Okay sets RESULT_OK with itemPosition as "result", then finishes with the slide-out
     * animation. Because the dialog can't be cancelled, Okay is the only way to leave it.
     */
    public void DialogRejectionReceived(String title, String message, Context appContext) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(appContext);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int which) {
                Intent intent = new Intent();
                intent.putExtra("result", itemPosition);
                setResult(RESULT_OK, intent);
                dlg.dismiss();
                finish();
                overridePendingTransition(R.anim.anim_slide_out_right, R.anim.anim_slide_in_right);
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
        Button btnok = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        btnok.setAllCaps(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejection_receiving);
        init();
        imgSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRejectionReceiveDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: an empty line list shows the empty message in place of the
        // RecyclerView.
        if (arrRejReceive.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvRejection.setVisibility(View.GONE);
            hideSyncIcon();
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvRejection.setVisibility(View.VISIBLE);
            showSyncIcon();
        }
    }
}
