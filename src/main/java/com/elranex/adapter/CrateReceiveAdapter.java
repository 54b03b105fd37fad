/*
 * Lists SDCrateReturn records with an editable return quantity on each row and writes every edit
 * back into its record. onCreateViewHolder inflates item_product into MyViewHolder.
 * onBindViewHolder shows the reference invoice and quantity, prefills the field with any positive
 * stored return quantity, and then attaches a TextWatcher that parses the field after each change.
 * Edits go straight into the objects held by mModelList, so the list passed to the constructor
 * carries the entered quantities.
 */
package com.elranex.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elranex.R;
import com.elranex.retrofit.loginResponse.pojo.SDCrateReturn;

import java.util.List;

public class CrateReceiveAdapter extends RecyclerView.Adapter<CrateReceiveAdapter.MyViewHolder> {

    /**
     * Stored as given. Its items are changed in place by the quantity watcher.
     */
    private List<SDCrateReturn> mModelList;

    public CrateReceiveAdapter(List<SDCrateReturn> mModelList) {
        this.mModelList = mModelList;
    }

    @Override
    public int getItemCount() {
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SDCrateReturn crateReturn = mModelList.get(position);

        // For invoice INV7 with quantity 5 this shows "INV7 (5)".
        holder.tvProduct.setText(crateReturn.getRefInvoiceNo() + " (" + crateReturn.getQty() + ")");

        // Zero or negative quantities leave the field as inflated. The text is set before the
        // watcher is added, so this prefill does not pass through the new watcher.
        if (crateReturn.getReturnQty() > 0) {
            holder.etQty.setText(String.valueOf(crateReturn.getReturnQty()));
        }

        // A new watcher is attached on every bind. It writes into the record captured for this
        // position.
        holder.etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores 0. Any other text is parsed as an int; text that is not an
                // int, such as a lone minus sign or too many digits, stores 0 too.
                try {
                    crateReturn.setReturnQty(s.length() != 0 ? Integer.parseInt(holder.etQty.getText().toString()) : 0);
                } catch (NumberFormatException e) {
                    crateReturn.setReturnQty(0);
                }
            }
        });

        // Stops RecyclerView from pooling this holder for another row, where this row's watcher
        // would still write into the old record.
        holder.setIsRecyclable(false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false);

        return new MyViewHolder(v);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvProduct)
        TextView tvProduct;
        @BindView(R.id.etQty)
        EditText etQty;

        /**
         * ButterKnife.bind fills tvProduct and etQty through the generated binding class.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
