/*
 * ButterKnife binder that looks up the dialog's five view fields by id and later clears them
 * again.
 */
package com.tortero.www.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortero.www.jywx.R;

public class AutoReadSettingDialog_ViewBinding implements Unbinder {
  private AutoReadSettingDialog target;

  /**
   * Uses the window's decor view as the source, so it can only find the views after setContentView
   * has run.
   */
  public AutoReadSettingDialog_ViewBinding(AutoReadSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or has another view type, and the message names the
   * field.
   */
  public AutoReadSettingDialog_ViewBinding(AutoReadSettingDialog target, View source) {
    this.target = target;

    target.addSpeed = Utils.findRequiredViewAsType(source, R.id.add_speed, "field 'addSpeed'", TextView.class);
    target.reduceSpeed = Utils.findRequiredViewAsType(source, R.id.reduce_speed, "field 'reduceSpeed'", TextView.class);
    target.nowSpeed = Utils.findRequiredViewAsType(source, R.id.now_speed, "field 'nowSpeed'", TextView.class);
    target.closeAuto = Utils.findRequiredViewAsType(source, R.id.close_auto, "field 'closeAuto'", LinearLayout.class);
    target.close_tv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'close_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoReadSettingDialog target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSpeed = null;
    target.reduceSpeed = null;
    target.nowSpeed = null;
    target.closeAuto = null;
    target.close_tv = null;
  }
}
