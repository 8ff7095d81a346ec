package com.syteren.android.kiosk.activity;

import android.os.Bundle;

import com.callevik.R;

/**
 * Shown by PHKTransferFileActivity once the kiosk has received every photo. The done button
 * closes this screen.
 */
public class PHKSuccessTransferActivity extends PHKBaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phk_success_transfer);
        findViewById(R.id.phk_success_transfer_btn_done).setOnClickListener(v -> finish());
    }
}
