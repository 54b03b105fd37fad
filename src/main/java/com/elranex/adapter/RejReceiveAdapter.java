/*
 * Lists SDRejectionReturn records with an editable return quantity on each row and stores every
 * edit in its record. onCreateViewHolder inflates item_product into MyViewHolder. onBindViewHolder
 * shows the item name, prefills the field when the stored return quantity is positive, and then
 * attaches a TextWatcher that parses the field after each change. The records in mModelList are
 * updated in place, so the list given to the constructor ends up holding the entered quantities.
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
import com.elranex.retrofit.loginResponse.pojo.SDRejectionReturn;

import java.util.List;

public class RejReceiveAdapter extends RecyclerView.Adapter<RejReceiveAdapter.MyViewHolder> {

    /**
     * Kept as the caller's list. The watcher changes its items directly.
     */
    private List<SDRejectionReturn> mModelList;

    public RejReceiveAdapter(List<SDRejectionReturn> mModelList) {
        this.mModelList = mModelList;
    }

    @Override
    public int getItemCount() {
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SDRejectionReturn rejectionReturn = mModelList.get(position);

        // Only the item name is shown, with no quantity alongside.
        holder.tvProduct.setText(rejectionReturn.getItemName());

        // A stored quantity of zero or less leaves the field as inflated. The field is filled
        // before the watcher is added, so this prefill is not parsed by the new watcher.
        if (rejectionReturn.getReturnQty() > 0) {
            holder.etQty.setText(String.valueOf(rejectionReturn.getReturnQty()));
        }

        // Added on every bind, with the watcher bound to the record at this position.
        holder.etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field stores 0. Any other text is parsed as an int; text that is not an
                // int, such as a lone minus sign or too many digits, stores 0 too.
                try {
                    rejectionReturn.setReturnQty(s.length() != 0 ? Integer.parseInt(holder.etQty.getText().toString()) : 0);
                } catch (NumberFormatException e) {
                    rejectionReturn.setReturnQty(0);
                }
            }
        });

        // Stops RecyclerView from pooling this holder for another row, where the attached watcher
        // would keep writing into this row's record.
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
