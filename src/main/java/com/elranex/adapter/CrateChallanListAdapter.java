/*
 * Shows a list of VehicleTagData records as challan rows and reports taps to a listener supplied
 * by the caller. onCreateViewHolder inflates item_crate_challan and wraps it in MyViewHolder,
 * whose constructor binds its four text views. onBindViewHolder then fills those labels from the
 * record at the given position and attaches a click handler. The list and the listener both come
 * in through the constructor and are only read here.
 */
package com.elranex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elranex.R;
import com.elranex.retrofit.loginResponse.pojo.VehicleTagData;

import java.util.List;

public class CrateChallanListAdapter extends RecyclerView.Adapter<CrateChallanListAdapter.MyViewHolder> {

    /**
     * May be null. getItemCount then reports zero rows, so onBindViewHolder is never asked for an
     * item.
     */
    private List<VehicleTagData> mModelList;
    private final OnItemClickListener listener;

    /**
     * Callback for row taps. position is the adapter index at bind time, and item is the record
     * from mModelList at that index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VehicleTagData item);
    }

    public CrateChallanListAdapter(List<VehicleTagData> mModelList, OnItemClickListener listener) {
        this.mModelList = mModelList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final VehicleTagData vehicleTagData = mModelList.get(position);

        // Each label reads "prefix: value (code)". For example, a name N1 with code 12 gives
        // "From: N1 (12)". Values are joined by string concatenation, so a null value shows as the
        // word null.
        holder.tvCompanyName.setText("From: " + vehicleTagData.getPurchaseFromName() + " (" + vehicleTagData.getPurchaseFrom() + ")");
        holder.tvDepotName.setText("Depot: " + vehicleTagData.getLocationName() + " (" + vehicleTagData.getLocation() + ")");
        holder.tvVehicleTag.setText("VehicleTag: " + vehicleTagData.getVehicleTag() + " (" + vehicleTagData.getDdate() + ")");
        holder.tvInvoiceNo.setText("Challan: " + vehicleTagData.getInvoiceNo() + " (" + vehicleTagData.getPurchaseFrom() + ")");

        // The handler captures this bind's position and record, so a tap reports them as they were
        // when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, vehicleTagData);
            }
        });

        // Keeps RecyclerView from returning this holder to its pool for reuse by another row.
        holder.setIsRecyclable(false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crate_challan, parent, false);

        return new MyViewHolder(v);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvDepotName)
        TextView tvDepotName;
        @BindView(R.id.tvVehicleTag)
        TextView tvVehicleTag;
        @BindView(R.id.tvInvoiceNo)
        TextView tvInvoiceNo;

        /**
         * Private, so holders are built only by this adapter's onCreateViewHolder.
         * ButterKnife.bind fills the four fields through the generated binding class and throws if
         * a view is missing.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
