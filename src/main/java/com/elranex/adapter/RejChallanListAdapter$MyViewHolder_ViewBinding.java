/*
 * Connects the row holder of RejChallanListAdapter to its layout. The constructor is reached
 * through ButterKnife.bind in the holder's constructor; it finds five TextViews by id in the row
 * view, one of them the rejection type label, and stores them in the holder. unbind clears all
 * five fields after dropping the target.
 */
package com.elranex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranex.R;

public class RejChallanListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RejChallanListAdapter.MyViewHolder target;

  @UiThread
  public RejChallanListAdapter$MyViewHolder_ViewBinding(RejChallanListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, and the quoted field name
    // appears in that error.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvDepotName = Utils.findRequiredViewAsType(source, R.id.tvDepotName, "field 'tvDepotName'", TextView.class);
    target.tvVehicleTag = Utils.findRequiredViewAsType(source, R.id.tvVehicleTag, "field 'tvVehicleTag'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvRejType = Utils.findRequiredViewAsType(source, R.id.tvRejType, "field 'tvRejType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejChallanListAdapter.MyViewHolder target = this.target;
    // Nulling target first makes any repeated unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvDepotName = null;
    target.tvVehicleTag = null;
    target.tvInvoiceNo = null;
    target.tvRejType = null;
  }
}
