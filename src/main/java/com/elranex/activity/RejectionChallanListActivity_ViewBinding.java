/*
 * ButterKnife view binding for the list screen. After the base class binds its own views, the
 * constructor looks up tvEmpty and rvRejection under the given root view, and unbind clears them.
 * The one-argument constructor uses the window's decor view as that root.
 */
package com.elranex.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elranex.R;
import com.elranex.base.BaseToolbarActivity_ViewBinding;

public class RejectionChallanListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private RejectionChallanListActivity target;

    @UiThread
    public RejectionChallanListActivity_ViewBinding(RejectionChallanListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RejectionChallanListActivity_ViewBinding(RejectionChallanListActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is optional: a layout without this id leaves the field null instead of
        // failing, which matches the @Nullable fields.
        target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.rvRejChallan = Utils.findOptionalViewAsType(source, R.id.rvRejChallan, "field 'rvRejChallan'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RejectionChallanListActivity target = this.target;
        // unbind works only once; clearing target on the first call makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
        target.rvRejChallan = null;

        super.unbind();
    }
}
