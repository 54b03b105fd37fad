package com.elranex.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elranex.R;
import com.elranex.base.BaseToolbarActivity_ViewBinding;

public class CrateReceivingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CrateReceivingActivity target;

    @UiThread
    public CrateReceivingActivity_ViewBinding(CrateReceivingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrateReceivingActivity_ViewBinding(CrateReceivingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.rvCrateReceive = Utils.findOptionalViewAsType(source, R.id.rvCrateReceive, "field 'rvCrateReceive'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CrateReceivingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
        target.rvCrateReceive = null;

        super.unbind();
    }
}
