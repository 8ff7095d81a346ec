/*
 * Shows a Material alert dialog with a title, a message and two buttons, and routes each button
 * click to an optional listener. Tapping either button closes the dialog.
 */
package com.callevik.util;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UtilsDialog {

    public static void showDialog(Context context, String title, String message, String positiveBtnText, String negativeBtnText, DialogClickListener listener) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);

        // Positive button forwards the click to the listener, if any
        builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener!=null){
                    listener.onPositiveBtnClicked();
                }
            }
        });

        // Negative button forwards the click to the listener, if any
        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener!=null){
                    listener.onNegativeBtnClicked();
                }
            }
        });

        // Not cancelable, so back presses and outside taps do not close the dialog; the user must
        // pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Callback for the two buttons; a null listener is allowed, and the buttons then only close
     * the dialog.
     */
    public interface DialogClickListener{
        void onPositiveBtnClicked();
        void onNegativeBtnClicked();
    }

}
