/*
 * Binds and clears the toolbar activity's view fields: the constructor looks up each view by id
 * under a root view and assigns it, and unbind sets them all back to null.
 */
package com.elranex.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranex.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
  private BaseToolbarActivity target;

  @UiThread
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // string names the field in that message.
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
    target.tvNavDate = Utils.findRequiredViewAsType(source, R.id.tvNavDate, "field 'tvNavDate'", TextView.class);
    target.imgSync = Utils.findRequiredViewAsType(source, R.id.imgSync, "field 'imgSync'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containerFrame = Utils.findRequiredViewAsType(source, R.id.baseContent, "field 'containerFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolbarActivity target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;
    target.tvNavDate = null;
    target.imgSync = null;
    target.toolbar = null;
    target.containerFrame = null;
  }
}
