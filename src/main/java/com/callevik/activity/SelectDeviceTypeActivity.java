/*
 * Lets the user choose a route for sending or receiving: Wi‑Fi to a desktop app of one of two
 * kinds, a device route, or to someone. The "selectIsReceive" extra chooses the direction and
 * defaults to receive. onCreate sets the layout's visibility, binds the views, then fills the
 * titles, button text and image for the chosen direction. Each click handler opens the next
 * screen, passing the DeviceType and the direction where that screen is given them.
 */
package com.callevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callevik.CalleVikApp;
import com.callevik.R;
import com.callevik.activity.photobolt.PBReceiveFromSomeoneActivity;
import com.callevik.activity.photobolt.PBSendToSomeoneActivity;
import com.callevik.activity.photobolt.PBTutorialActivity;

public class SelectDeviceTypeActivity extends CalleVikBaseActivity {

	/**
	 * Sent as the "type" extra: WINDOWS and APPLE from the first two Wi‑Fi choices, DEVICE only on
	 * the send path of the third.
	 */
	public enum DeviceType {
		APPLE, WINDOWS, DEVICE
	}

	@BindView(R.id.activity_select_device_title_wifi)
	TextView titleWifi;
	@BindView(R.id.activity_select_device_title_someone)
	TextView titleSomeone;
	@BindView(R.id.activity_select_device_someone_btn_txt)
	TextView someoneBtnText;
	@BindView(R.id.send_receive_iv)
	ImageView sendReceiveImageView;
	/**
	 * Picks the texts set in onCreate and which screens the third Wi‑Fi button and the someone
	 * button open; it stays true when the extra is missing.
	 */
	boolean isReceive = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the window lay out past the screen decorations.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setContentView(R.layout.activity_select_device_type);
		// Shows the older-choice layout and hides the selection layout; both ids must exist in
		// this layout, or findViewById returns null and this line throws.
		findViewById(R.id.layout_older_choice).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_selection).setVisibility(View.GONE);
		// Binding must follow setContentView, because the views are looked up in the window that
		// it fills.
		ButterKnife.bind(this);
		isReceive = getIntent().getBooleanExtra("selectIsReceive", true);
		if (isReceive) {
			titleWifi.setText(getString(R.string.receive_over_wifi));
			titleSomeone.setText(getString(R.string.receive_from_someone));
			someoneBtnText.setText(getString(R.string.title_receive));
			setTitle(R.string.title_receive);
			sendReceiveImageView.setImageResource(R.drawable.as_sendlink_receive_new);
		} else {
			titleWifi.setText(getString(R.string.send_over_wifi));
			titleSomeone.setText(getString(R.string.send_to_someone));
			someoneBtnText.setText(getString(R.string.title_send));
			sendReceiveImageView.setImageResource(R.drawable.as_sendlink_send_new);
			setTitle(R.string.title_send);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		CalleVikApp.getInstance().getAnalytics().reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CalleVikApp.getInstance().getAnalytics().reportActivityStop(this);
	}

	@OnClick(R.id.learn_more_tv)
	public void onLearnMoreClicked() {
		startActivity(PBTutorialActivity.getCallingIntent(this));
	}

	@OnClick(R.id.activity_select_device_main_frame)
	public void onOutsideClicked() {
		finish();
	}

	@OnClick(R.id.activity_select_device_close_btn)
	public void onActivitySelectDeviceCloseBtnClicked() {
		finish();
	}

	@OnClick(R.id.activity_select_device_wifi_1)
	public void onActivitySelectDeviceWifi1Clicked() {
		Intent intent = new Intent(this, OpenDesktopAppActivity.class);
		intent.putExtra("type", DeviceType.WINDOWS);
		// The direction goes out under the key "isReceive", which differs from the
		// "selectIsReceive" key read in onCreate.
		intent.putExtra("isReceive", isReceive);
		startActivity(intent);
	}

	@OnClick(R.id.activity_select_device_wifi_2)
	public void onActivitySelectDeviceWifi2Clicked() {
		Intent intent = new Intent(this, OpenDesktopAppActivity.class);
		intent.putExtra("type", DeviceType.APPLE);
		intent.putExtra("isReceive", isReceive);
		startActivity(intent);
	}

	@OnClick(R.id.activity_select_device_wifi_3)
	public void onActivitySelectDeviceWifi3Clicked() {
		// Only the send path passes a DeviceType; the receive path opens DeviceReceiveActivity
		// with no extras.
		if (!isReceive) {
			Intent intent = new Intent(SelectDeviceTypeActivity.this,
					AppleWindowsSendReceiveActivity.class);
			intent.putExtra("type", DeviceType.DEVICE);
			startActivity(intent);
		} else {
			Intent intent = new Intent(SelectDeviceTypeActivity.this, DeviceReceiveActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.activity_select_device_someone_btn_ll)
	public void onActivitySelectDeviceSomeoneBtnLlClicked() {
		// The receive intent is built with null as its second argument; the send intent needs only
		// the context.
		startActivity(isReceive ?
				PBReceiveFromSomeoneActivity.getCallingIntent(this, null) :
				PBSendToSomeoneActivity.getCallingIntent(this));
	}
}
