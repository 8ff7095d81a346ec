package com.callevik.activity;

import android.os.Bundle;

import com.callevik.R;

/**
 * The transfer progress screen that ReceiveTransferringActivity extends: it shows layout
 * upoload_transferring (image1, textinfo, textPercent, localProgressBar, totalProgressBar), whose
 * views the subclass then fills in.
 */
public class BaseTransferringActivity extends CalleVikBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upoload_transferring);
	}
}
