/*
 * Supplies a shared toolbar screen: onCreate installs the base toolbar layout, binds its views and
 * shows the current date. Later setContentView calls from subclasses inflate their layout into the
 * frame under the toolbar. Subclasses must call super.onCreate before setContentView, since the
 * content frame is only bound there. Leaving with back takes two presses within two seconds, and
 * both ways out play the same slide transition.
 */
package com.elranex.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elranex.R;
import com.elranex.utils.Utility;

/**
 * Base component activity with toolbar
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    @BindView(R.id.baseContent) FrameLayout containerFrame;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.imgSync) public ImageView imgSync;
    @BindView(R.id.tvNavDate) public TextView tvNavDate;
    @BindView(R.id.tvNavTitle) public TextView tvNavTitle;
    /**
     * Set by the first back press and reset to false by a delayed runnable two seconds later.
     */
    boolean backPressedOnce = false;


    protected void setNavDate(String date)
    {
        tvNavDate.setText(date);
    }

    protected void setNavTitle(String title)
    {
        tvNavTitle.setText(title);
    }

    protected void showSyncIcon()
    {
        imgSync.setImageResource(R.mipmap.ic_nav_save);
        imgSync.setVisibility(View.VISIBLE);
    }

    protected void hideSyncIcon()
    {
        imgSync.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // Only a second press within the 2000 ms window reaches the default back handling.
        if (backPressedOnce) {
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_slide_out_right, R.anim.anim_slide_in_right);
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes to BaseActivity.setContentView, which inflates the base layout and binds the
        // fields; this class's own override would inflate into the still-null frame.
        super.setContentView(R.layout.activity_base_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        setNavDate(Utility.getDateMonth());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            BaseToolbarActivity.this.finish();
            overridePendingTransition(R.anim.anim_slide_out_right, R.anim.anim_slide_in_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Attaches the layout to the content frame; no view binding runs here.
        getLayoutInflater().inflate(layoutResID, containerFrame, true);
    }
}
