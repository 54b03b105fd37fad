/*
 * Binds ButterKnife view fields to this activity each time a subclass sets its content view by
 * layout id.
 */
package com.elranex.base;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

 public abstract class BaseActivity extends AppCompatActivity {

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    bindViews();
  }


  public void bindViews() {
    ButterKnife.bind(this);
  }
}
