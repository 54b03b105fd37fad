/*
 * ButterKnife view binding for the receiving screen. After the base class binds its views, the
 * constructor looks up tvRejType, tvEmpty and rvRejection under the given root, which defaults to
 * the window's decor view. unbind nulls those fields and then passes on to the base class's
 * unbind.
 */
package com.elranex.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elranex.R;
import com.elranex.base.BaseToolbarActivity_ViewBinding;

public class RejectionReceivingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private RejectionReceivingActivity target;

    @UiThread
    public RejectionReceivingActivity_ViewBinding(RejectionReceivingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RejectionReceivingActivity_ViewBinding(RejectionReceivingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is optional, so a layout without the id leaves the field null rather than
        // throwing.
        target.tvRejType = Utils.findOptionalViewAsType(source, R.id.tvRejType, "field 'tvRejType'", TextView.class);
        target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.rvRejection = Utils.findOptionalViewAsType(source, R.id.rvRejection, "field 'rvRejection'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RejectionReceivingActivity target = this.target;
        // unbind works only once; clearing target here makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRejType = null;
        target.tvEmpty = null;
        target.rvRejection = null;

        super.unbind();
    }
}
