/*
 * Lets the user enter the return quantities of one crate challan and send them to the server, as
 * RejectionReceivingActivity does for rejections. init reads the challan's date, number, company
 * id, row position and crate list from the intent extras and shows the crates in a
 * CrateReceiveAdapter. Tapping imgSync asks for confirmation; then collectCrateData checks
 * connectivity on a background thread, serialises the whole list to JSON with Gson and calls
 * updateCrateReceive. On a true return code, the success dialog returns the row position as the
 * result and closes the screen, so the list screen can drop that row.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elranex.R;
import com.elranex.adapter.CrateReceiveAdapter;
import com.elranex.base.BaseToolbarActivity;
import com.elranex.retrofit.RetrofitUtil;
import com.elranex.retrofit.loginResponse.pojo.SDCrateReturn;
import com.elranex.retrofit.loginResponse.syncResponse;
import com.elranex.utils.Utility;
import com.elranex.utils.ui.SampleDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrateReceivingActivity extends BaseToolbarActivity {

    @Nullable
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @Nullable
    @BindView(R.id.rvCrateReceive)
    RecyclerView rvCrateReceive;

    private List<SDCrateReturn> arrCrateReceive = new ArrayList<>();
    private String date, challanNo, companyId, userId, imeiNumber;
    private int itemPosition;
    private Handler updateBarHandler;

    private void collectCrateData() {
        updateBarHandler.post(new Runnable() {
            public void run() {
                RetrofitUtil.showDialog(CrateReceivingActivity.this, getString(R.string.str_update_data));
            }
        });
        new Thread() {
            public void run() {
                if (Utility.isNetworkAvailable(CrateReceivingActivity.this)) {
                    String crateReceiveData = new Gson().toJson(arrCrateReceive);
                    updateCrateReceive(date, companyId, challanNo, userId, imeiNumber, crateReceiveData);
                } else {
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    runOnUiThread(new Runnable() {
                        public void run() {
                            new SampleDialog(getResources().getString(R.string.str_check_internet), CrateReceivingActivity.this);
                        }
                    });
                }
            }
        }.start();
    }

    private void init() {
        setNavTitle(getString(R.string.str_crate_receiving));
        showSyncIcon();
        ButterKnife.bind(this);

        updateBarHandler = new Handler();

        userId = Utility.readPreference(this, "user_id");
        imeiNumber = Utility.readPreference(this, "device_imei");

        Intent intent = getIntent();
        date = intent.getStringExtra("DATE");
        itemPosition = intent.getIntExtra("ITEM_POSITION", -1);
        challanNo = intent.getStringExtra("CHALLAN_NO");
        companyId = intent.getStringExtra("COMPANY_ID");
        arrCrateReceive = (List<SDCrateReturn>) intent.getSerializableExtra("CRATE_DATA");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCrateReceive.setLayoutManager(layoutManager);
        rvCrateReceive.setAdapter(new CrateReceiveAdapter(arrCrateReceive));
    }

    private void submitCrateReceiveDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure you want to continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        collectCrateData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        Button btnYes = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnYes.setAllCaps(false);
        Button btnNo = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnNo.setAllCaps(false);
    }

    private void updateCrateReceive(String date, String companyId, String challanNo, String userId, String imeiNumber, String crateReceive) {

        updateBarHandler.post(new Runnable() {
            public void run() {
                RetrofitUtil.updateDialogTitle(getString(R.string.str_updating_data));
            }
        });

        RetrofitUtil.retrofitClient().updateCrateReceive(date, companyId, challanNo, userId, imeiNumber, crateReceive).enqueue(new Callback<syncResponse>() {
            @Override
            public void onResponse(Call<syncResponse> call, final Response<syncResponse> response) {
                try {
                    // A non-success HTTP response gives a null body, so the call below throws, and
                    // the catch hides the dialog and shows the generic update error.
                    syncResponse syncResponse = response.body();
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });
                    if (syncResponse.getReturnCode()) {
                        DialogCrateReceived("", syncResponse.getStrMessage(), CrateReceivingActivity.this);
                    } else {
                        new SampleDialog("", syncResponse.getStrMessage(), CrateReceivingActivity.this);
                    }
                } catch (Exception e) {
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });
                    new SampleDialog("", getString(R.string.err_update_data), CrateReceivingActivity.this);
                }
            }

            @Override
            public void onFailure(Call<syncResponse> call, Throwable t) {
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), CrateReceivingActivity.this);
            }
        });
    }

    /**
     * Okay sets RESULT_OK with itemPosition as "result" and finishes.
     */
    public void DialogCrateReceived(String title, String message, Context appContext) {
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
        setContentView(R.layout.activity_crate_receiving);
        init();
        imgSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCrateReceiveDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (arrCrateReceive.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvCrateReceive.setVisibility(View.GONE);
            hideSyncIcon();
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvCrateReceive.setVisibility(View.VISIBLE);
            showSyncIcon();
        }
    }
}
