/*
 * Connects the row holder of CrateChallanListAdapter to its layout. The constructor is reached
 * through ButterKnife.bind in the holder's constructor; it finds four TextViews by id in the row
 * view and stores them in the holder's fields. unbind later sets those fields to null. The target
 * reference is the only state, and while it is non-null the bindings are live.
 */
package com.elranex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranex.R;

public class CrateChallanListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CrateChallanListAdapter.MyViewHolder target;

  @UiThread
  public CrateChallanListAdapter$MyViewHolder_ViewBinding(CrateChallanListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or is not a TextView. The quoted
    // field name goes into that error message.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvDepotName = Utils.findRequiredViewAsType(source, R.id.tvDepotName, "field 'tvDepotName'", TextView.class);
    target.tvVehicleTag = Utils.findRequiredViewAsType(source, R.id.tvVehicleTag, "field 'tvVehicleTag'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrateChallanListAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvDepotName = null;
    target.tvVehicleTag = null;
    target.tvInvoiceNo = null;
  }
}
