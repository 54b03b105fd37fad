/*
 * Shows a list of rejection challans passed in through the intent and lets the user open one for
 * receiving. Tapping a row calls rejectionChallanDetail, which fetches that challan's detail from
 * the server with the stored user id and device IMEI. It then starts RejectionReceivingActivity
 * for a result, passing along the row's position. When that screen reports success with the
 * position, onActivityResult removes the row and refreshes the adapter, and onResume switches
 * between the empty message and the list. All dialog show, retitle and hide calls go through
 * updateBarHandler.
 */
package com.elranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elranex.R;
import com.elranex.adapter.RejChallanListAdapter;
import com.elranex.base.BaseToolbarActivity;
import com.elranex.retrofit.RetrofitUtil;
import com.elranex.retrofit.loginResponse.loginResponse;
import com.elranex.retrofit.loginResponse.pojo.SDRejectionReturn;
import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;
import com.elranex.utils.Utility;
import com.elranex.utils.ui.SampleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectionChallanListActivity extends BaseToolbarActivity {

    @Nullable
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @Nullable
    @BindView(R.id.rvRejChallan)
    RecyclerView rvRejChallan;

    private RejChallanListAdapter rejChallanListAdapter;
    /**
     * Replaced in init by the list from the "REJ_CHALLAN" extra, and the adapter is built on that
     * same list object, so a remove here is what the adapter shows after notifyDataSetChanged.
     */
    private List<VehicleTagData> arrRejChallan = new ArrayList<>();
    /**
     * Request code used both by startActivityForResult and by the check in onActivityResult;
     * results carrying any other code are ignored.
     */
    private final int REJECTION_CHALLAN_ACTIVITY = 101;
    private String userId, imeiNumber;
    private Handler updateBarHandler;

    private void init() {
        setNavTitle(getString(R.string.str_rej_challan));
        hideSyncIcon();
        ButterKnife.bind(this);
        // Created on the main thread during onCreate, so runnables posted to it run on the main
        // thread, which is where the dialog calls are made.
        updateBarHandler = new Handler();

        //get user details
        userId = Utility.readPreference(this, "user_id");
        imeiNumber = Utility.readPreference(this, "device_imei");

        Intent intent = getIntent();
        arrRejChallan = (List<VehicleTagData>) intent.getSerializableExtra("REJ_CHALLAN");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRejChallan.setLayoutManager(layoutManager);
        // The click hands the row position on, so the receiving screen can send it back as the
        // index to remove.
        rejChallanListAdapter = new RejChallanListAdapter(arrRejChallan, new RejChallanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VehicleTagData item) {
                rejectionChallanDetail(position, item.getDdate(), item.getPurchaseFrom(), item.getInvoiceNo(), userId, imeiNumber);
            }
        });
        rvRejChallan.setAdapter(rejChallanListAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the receiving screen counts; a cancel, such as a Back
        // press, leaves the list as it was.
        if (requestCode == REJECTION_CHALLAN_ACTIVITY && resultCode == RESULT_OK) {
            int result = data.getIntExtra("result", -1);
            // The receiving screen sends its ITEM_POSITION back as "result", and -1, the default
            // here, means there is no row to remove. Example: with three rows, finishing row 1
            // returns 1, so row 1 is removed and two rows remain.
            if (result >= 0) {
                arrRejChallan.remove(result);
                rejChallanListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejection_challan_list);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from the receiving screen this runs after onActivityResult, so removing
        // the last row shows the empty message.
        if (arrRejChallan.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvRejChallan.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvRejChallan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * companyId is filled from the row's purchase-from value. The request is asynchronous: the
     * progress dialog is posted first, and every response path posts a hide.
     */
    public void rejectionChallanDetail(final int position, final String date, final String companyId, final String challanNo, String userId, String imeiNumber) {
        updateBarHandler.post(new Runnable() {
            public void run() {
                //show dialog
                RetrofitUtil.showDialog(RejectionChallanListActivity.this, getString(R.string.str_login));
            }
        });
        RetrofitUtil.retrofitClient().getRejectionChallanDetail(date, companyId, challanNo, userId, imeiNumber).enqueue(new Callback<loginResponse>() {
            @Override
            public void onResponse(Call<loginResponse> call, final Response<loginResponse> response) {
                // Runnables posted to one handler run in order, so this retitle always runs before
                // the hide posted below.
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        //update dialog title
                        RetrofitUtil.updateDialogTitle(getString(R.string.str_login_detail_fetch));
                    }
                });
                // An unsuccessful HTTP response gives a null body, so the call on it throws and
                // the catch below shows a generic error.
                try {
                    final loginResponse loginResponse = response.body();
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            //hide dialog
                            RetrofitUtil.hideDialog();
                        }
                    });

                    // On a true return code, the response's rejection type and return lines go to
                    // the receiving screen along with the row's date, challan number, company id
                    // and position.
                    if (loginResponse.getReturnCode()) {
                        Intent intent = new Intent(RejectionChallanListActivity.this, RejectionReceivingActivity.class);
                        String rejectionType = loginResponse.getObjLoginResponse().getRejType();
                        List<SDRejectionReturn> sdRejectionReturnList = loginResponse.getObjLoginResponse().getArrSDRejectionReturn();
                        intent.putExtra("DATE", date);
                        intent.putExtra("ITEM_POSITION", position);
                        intent.putExtra("CHALLAN_NO", challanNo);
                        intent.putExtra("REJ_TYPE", rejectionType);
                        intent.putExtra("COMPANY_ID", companyId);
                        // putExtra needs a Serializable here, so the list instance itself must be
                        // serializable or the cast fails at runtime.
                        intent.putExtra("REJ_DATA", (Serializable) sdRejectionReturnList);
                        startActivityForResult(intent, REJECTION_CHALLAN_ACTIVITY);
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } else {
                        new SampleDialog("", loginResponse.getStrMessage(), RejectionChallanListActivity.this);
                    }
                } catch (Exception e) {
                    updateBarHandler.post(new Runnable() {
                        public void run() {
                            //hide dialog
                            RetrofitUtil.hideDialog();
                        }
                    });
                    new SampleDialog("", getString(R.string.str_error_login), RejectionChallanListActivity.this);
                }
            }

            @Override
            public void onFailure(Call<loginResponse> call, Throwable t) {
                // Transport failures such as no connection or a timeout land here; they only show
                // a message, and no screen is opened.
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        //hide dialog
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), RejectionChallanListActivity.this);
            }
        });
    }
}
