/*
 * Connects CrateReceiveAdapter's row holder to its layout. The constructor is reached through
 * ButterKnife.bind; it finds a TextView and an EditText by id in the row view and assigns them.
 * unbind sets both fields and the stored target to null, and a second call throws.
 */
package com.elranex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranex.R;

public class CrateReceiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CrateReceiveAdapter.MyViewHolder target;

  @UiThread
  public CrateReceiveAdapter$MyViewHolder_ViewBinding(CrateReceiveAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    // Throws if etQty is missing or is not an EditText, with the quoted field name in the message.
    target.etQty = Utils.findRequiredViewAsType(source, R.id.etQty, "field 'etQty'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrateReceiveAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduct = null;
    target.etQty = null;
  }
}
