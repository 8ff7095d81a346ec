/*
 * Reports an emulator when the build's product name matches an sdk pattern.
 */
package com.callevik.util;

import android.os.Build;

public class CheckEmulator {

    public static boolean isEmulator() {
        // The optional underscores change nothing, so any product containing "sdk" matches, for
        // example "sdk_gphone_x86".
        return Build.PRODUCT.matches(".*_?sdk_?.*") ;
    }

}
