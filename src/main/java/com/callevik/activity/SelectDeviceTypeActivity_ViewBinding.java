/*
 * Wires SelectDeviceTypeActivity's bound fields and click methods to views found by id under a
 * source view; the one-argument constructor searches the activity window's decor view. The
 * constructor puts four views into the target's fields and keeps seven clickable views, each with
 * a listener that calls one target method. unbind reverses all of it and may run only once.
 */
package com.callevik.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevik.R;

public class SelectDeviceTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SelectDeviceTypeActivity target;

  /**
   * These seven view fields are kept only so unbind can remove each listener and drop the
   * reference.
   */
  private View view7f090153;

  private View view7f090052;

  private View view7f090051;

  private View view7f090057;

  private View view7f090058;

  private View view7f090059;

  private View view7f090053;

  @UiThread
  public SelectDeviceTypeActivity_ViewBinding(SelectDeviceTypeActivity target) {
    // The whole window is searched, so this must run after setContentView, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceTypeActivity_ViewBinding(final SelectDeviceTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the given class; the
    // quoted text names the field in that error.
    target.titleWifi = Utils.findRequiredViewAsType(source, R.id.activity_select_device_title_wifi, "field 'titleWifi'", TextView.class);
    target.titleSomeone = Utils.findRequiredViewAsType(source, R.id.activity_select_device_title_someone, "field 'titleSomeone'", TextView.class);
    target.someoneBtnText = Utils.findRequiredViewAsType(source, R.id.activity_select_device_someone_btn_txt, "field 'someoneBtnText'", TextView.class);
    target.sendReceiveImageView = Utils.findRequiredViewAsType(source, R.id.send_receive_iv, "field 'sendReceiveImageView'", ImageView.class);
    // The one local view is reused for each clickable view; its field copy keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.learn_more_tv, "method 'onLearnMoreClicked'");
    view7f090153 = view;
    // DebouncingOnClickListener forwards the click to doClick, ignoring one that comes too soon
    // after the last; the target method runs from there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_select_device_main_frame, "method 'onOutsideClicked'");
    view7f090052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutsideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_select_device_close_btn, "method 'onActivitySelectDeviceCloseBtnClicked'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivitySelectDeviceCloseBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_select_device_wifi_1, "method 'onActivitySelectDeviceWifi1Clicked'");
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivitySelectDeviceWifi1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_select_device_wifi_2, "method 'onActivitySelectDeviceWifi2Clicked'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivitySelectDeviceWifi2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_select_device_wifi_3, "method 'onActivitySelectDeviceWifi3Clicked'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivitySelectDeviceWifi3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_select_device_someone_btn_ll, "method 'onActivitySelectDeviceSomeoneBtnLlClicked'");
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivitySelectDeviceSomeoneBtnLlClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceTypeActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the check above.
    this.target = null;

    // Nulls the activity's bound fields so it no longer holds these views.
    target.titleWifi = null;
    target.titleSomeone = null;
    target.someoneBtnText = null;
    target.sendReceiveImageView = null;

    // Each listener holds the target, so removing it breaks the link from the view back to the
    // activity.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
