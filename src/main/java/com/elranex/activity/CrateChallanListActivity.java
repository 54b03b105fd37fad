/*
 * Shows the vehicle tag entries passed from ChallanLoginActivity as a vertical list. When an entry
 * is tapped, it fetches that challan's crate details and opens CrateReceivingActivity. init reads
 * userId and the stored IMEI from preferences, takes the list from the "CRATE_CHALLAN" extra and
 * wires the adapter's click callback to crateChallanDetail. That method passes the list position
 * to the receiving screen. When that screen returns RESULT_OK with the position under "result",
 * the entry is removed and the list is redrawn. onResume switches between the empty text and the
 * list.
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
import com.elranex.adapter.CrateChallanListAdapter;
import com.elranex.base.BaseToolbarActivity;
import com.elranex.retrofit.RetrofitUtil;
import com.elranex.retrofit.loginResponse.loginResponse;
import com.elranex.retrofit.loginResponse.pojo.SDCrateReturn;
import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;
import com.elranex.utils.Utility;
import com.elranex.utils.ui.SampleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CrateChallanListActivity extends BaseToolbarActivity {

    /**
     * Request code checked in onActivityResult to recognise the return from
     * CrateReceivingActivity.
     */
    private final int CRATE_CHALLAN_ACTIVITY = 100;

    /**
     * Both views are optional bindings and stay null when the layout lacks their id.
     */
    @Nullable
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @Nullable
    @BindView(R.id.rvCrateChallan)
    RecyclerView rvCrateChallan;

    private String imeiNumber;
    private String userId;

    private CrateChallanListAdapter crateChallanListAdapter;

    private Handler updateBarHandler;
    /**
     * Starts empty, but init replaces it with the list from the intent; onActivityResult removes
     * entries from this same reference and onResume reads its size.
     */
    private List<VehicleTagData> arrCrateChallan = new ArrayList<>();

    private void init() {
        setNavTitle(getString(R.string.str_crate_challan));
        hideSyncIcon();

        // Views are bound here, so rvCrateChallan can be used only from this point on.
        ButterKnife.bind(this);
        updateBarHandler = new Handler();

        userId = Utility.readPreference(this, "user_id");
        imeiNumber = Utility.readPreference(this, "device_imei");
        // Unchecked cast: ChallanLoginActivity put this extra as a Serializable list of
        // VehicleTagData.
        arrCrateChallan = (List<VehicleTagData>) getIntent().getSerializableExtra("CRATE_CHALLAN");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCrateChallan.setLayoutManager(layoutManager);
        crateChallanListAdapter = new CrateChallanListAdapter(arrCrateChallan, new CrateChallanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VehicleTagData item) {
                // Sends the tapped item's date, its purchaseFrom as Cid and its invoice number as
                // Cno, plus the stored user id and IMEI.
                crateChallanDetail(position, item.getDdate(), item.getPurchaseFrom(), item.getInvoiceNo(), userId, imeiNumber);
            }
        });
        rvCrateChallan.setAdapter(crateChallanListAdapter);
    }

    /**
     * Shows the progress dialog and requests crate details for one challan. On a true return code
     * it starts CrateReceivingActivity for a result, passing the date, position, challan number,
     * company id and the SDCrateReturn list taken from the nested login response. A failure, a
     * false return code or any exception, such as a null body or a null nested object, hides the
     * dialog and shows a message.
     */
    public void crateChallanDetail(final int position,
                               String Ddate,
                               String Cid,
                               String Cno,
                               String Userid,
                               String Imeino) {

        updateBarHandler.post(new Runnable() {
            @Override
            public void run() {
                RetrofitUtil.showDialog(CrateChallanListActivity.this, getString(R.string.str_login));
            }
        });
        final Call<loginResponse> userLoginResponseCall = RetrofitUtil.retrofitClient().getCrateChallanDetail(Ddate, Cid, Cno, Userid, Imeino);

        userLoginResponseCall.enqueue(new retrofit2.Callback<loginResponse>() {
            @Override
            public void onFailure(Call<loginResponse> call, Throwable t) {
                updateBarHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RetrofitUtil.hideDialog();
                    }
                });
                new SampleDialog("", getString(R.string.str_retrofit_failure), CrateChallanListActivity.this);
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

                        Intent i = new Intent(CrateChallanListActivity.this, CrateReceivingActivity.class);
                        List<SDCrateReturn> arrSDCrateReturn = body.getObjLoginResponse().getArrSDCrateReturn();
                        i.putExtra("DATE", Ddate);
                        // The position comes back as "result", so onActivityResult knows which row
                        // to drop.
                        i.putExtra("ITEM_POSITION", position);
                        i.putExtra("CHALLAN_NO", Cno);
                        i.putExtra("COMPANY_ID", Cid);
                        i.putExtra("CRATE_DATA", (Serializable) arrSDCrateReturn);
                        startActivityForResult(i, CRATE_CHALLAN_ACTIVITY);
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                    } else {
                        new SampleDialog("", body.getStrMessage(), CrateChallanListActivity.this);
                    }

                } catch (Exception e) {
                    updateBarHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            RetrofitUtil.hideDialog();
                        }
                    });

                    new SampleDialog("", getString(R.string.str_error_login), CrateChallanListActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CRATE_CHALLAN_ACTIVITY && resultCode == RESULT_OK) {
            // Defaults to -1 when the extra is absent, which skips the removal. Example: a
            // returned 2 removes the third entry, and later rows move up by one.
            int itemPosition = data.getIntExtra("result", -1);
            if (itemPosition >= 0) {
                arrCrateChallan.remove(itemPosition);
                crateChallanListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crate_challan_list);
        init();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on first start and again after CrateReceivingActivity returns, so the empty text
        // appears once the last entry has been removed.
        if(arrCrateChallan.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
            rvCrateChallan.setVisibility(View.GONE);
        } else{
            tvEmpty.setVisibility(View.GONE);
            rvCrateChallan.setVisibility(View.VISIBLE);
        }
    }

}
