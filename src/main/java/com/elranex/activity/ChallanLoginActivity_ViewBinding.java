/*
 * Connects ChallanLoginActivity to its layout. The constructor finds each annotated view in the
 * given root and assigns it to the matching activity field. It then attaches debouncing click
 * listeners on btnDate, btnSubmit and btnLogout, which call onDateSelect, onSubmit and onLogout.
 * The one-argument constructor uses the window's decor view as the root. Required lookups throw
 * when an id is missing or has the wrong type, so the layout and the fields must agree.
 */
package com.elranex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elranex.R;

public class ChallanLoginActivity_ViewBinding implements Unbinder {
  private ChallanLoginActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0800c1;

  private View view7f0800c2;

  private View view7f0800c4;

  @UiThread
  public ChallanLoginActivity_ViewBinding(ChallanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallanLoginActivity_ViewBinding(final ChallanLoginActivity target, View source) {
    this.target = target;

    View view;
    target.rgReceivingType = Utils.findRequiredViewAsType(source, R.id.rgReceivingType, "field 'rgReceivingType'", RadioGroup.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etVehicleTag = Utils.findRequiredViewAsType(source, R.id.etVehicleTag, "field 'etVehicleTag'", TextInputEditText.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.coordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout, "field 'coordinateLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDate, "method 'onDateSelect'");
    view7f0800c1 = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap does not open
    // two pickers or start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmit'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onLogout'");
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallanLoginActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgReceivingType = null;
    target.tvDate = null;
    target.etVehicleTag = null;
    target.tvAppVersion = null;
    target.coordinateLayout = null;

    // Listeners are detached so the views no longer call back into the activity.
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
  }
}
