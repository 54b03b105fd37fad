/*
 * Shows VehicleTagData records as rejection challan rows and hands taps to a listener supplied by
 * the caller. onCreateViewHolder inflates item_rej_challan into MyViewHolder, and its constructor
 * binds five labels. onBindViewHolder fills them from the record at the bound position, including
 * the rejection type, and then installs a click handler. The list and listener are set once in the
 * constructor and only read afterwards.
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

public class RejChallanListAdapter extends RecyclerView.Adapter<RejChallanListAdapter.MyViewHolder> {

    /**
     * May be null, in which case getItemCount returns zero and no row is bound.
     */
    private List<VehicleTagData> mModelList;
    private final OnItemClickListener listener;

    /**
     * Called on a row tap with the adapter index from bind time and the record found there.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VehicleTagData item);
    }

    public RejChallanListAdapter(List<VehicleTagData> mModelList, OnItemClickListener listener) {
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

        // Labels follow "prefix: value (code)". A depot named D1 with code 3 shows "Depot: D1
        // (3)". Null values print as null through concatenation.
        holder.tvCompanyName.setText("From: " + vehicleTagData.getPurchaseFromName() + " (" + vehicleTagData.getPurchaseFrom() + ")");
        holder.tvDepotName.setText("Depot: " + vehicleTagData.getLocationName() + " (" + vehicleTagData.getLocation() + ")");
        holder.tvVehicleTag.setText("VehicleTag: " + vehicleTagData.getVehicleTag() + " (" + vehicleTagData.getDdate() + ")");
        holder.tvInvoiceNo.setText("Challan: " + vehicleTagData.getInvoiceNo() + " (" + vehicleTagData.getPurchaseFrom() + ")");
        // Unlike the other labels this one has no parentheses. A type R2 shows "RejType: R2".
        holder.tvRejType.setText("RejType: " + vehicleTagData.getRejType());

        // position and vehicleTagData are captured at bind time and passed unchanged to the
        // listener on each tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, vehicleTagData);
            }
        });

        // Keeps this holder out of RecyclerView's reuse pool, so it is not rebound for another
        // row.
        holder.setIsRecyclable(false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rej_challan, parent, false);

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
        @BindView(R.id.tvRejType)
        TextView tvRejType;

        /**
         * ButterKnife.bind assigns all five labels through the generated binding class, failing if
         * a view id is missing.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
