package com.syteren.android.kiosk.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the photo kiosk screens. They need nothing beyond an AppCompat activity: each sets its
 * own content view in onCreate.
 */
public abstract class PHKBaseActivity extends AppCompatActivity {
}
