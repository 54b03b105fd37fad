/*
 * Binds CrateChallanListActivity's tvEmpty and rvCrateChallan on top of the toolbar bindings done
 * by the superclass constructor. Both lookups are optional, so a missing id leaves the field null
 * instead of throwing. unbind clears these two fields first, then calls the superclass unbind;
 * calling it a second time throws IllegalStateException.
 */
package com.elranex.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elranex.R;
import com.elranex.base.BaseToolbarActivity_ViewBinding;

public class CrateChallanListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CrateChallanListActivity target;

  @UiThread
  public CrateChallanListActivity_ViewBinding(CrateChallanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrateChallanListActivity_ViewBinding(CrateChallanListActivity target, View source) {
    // The superclass runs first, so the toolbar views are bound before this screen's own fields.
    super(target, source);

    this.target = target;

    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvCrateChallan = Utils.findOptionalViewAsType(source, R.id.rvCrateChallan, "field 'rvCrateChallan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrateChallanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rvCrateChallan = null;

    super.unbind();
  }
}
