/*
 * Connects RejReceiveAdapter's row holder to its layout. The constructor, reached through
 * ButterKnife.bind, finds the product TextView and the quantity EditText by id and stores them.
 * unbind sets both to null and throws if called again.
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

public class RejReceiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RejReceiveAdapter.MyViewHolder target;

  @UiThread
  public RejReceiveAdapter$MyViewHolder_ViewBinding(RejReceiveAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    // Throws if etQty is not found or is not an EditText, naming the field in the message.
    target.etQty = Utils.findRequiredViewAsType(source, R.id.etQty, "field 'etQty'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejReceiveAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProduct = null;
    target.etQty = null;
  }
}
