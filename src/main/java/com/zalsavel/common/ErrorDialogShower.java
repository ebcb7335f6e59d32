/*
 * Shows a modal error dialog with the system_error text and a single OK button.
 */
package com.zalsavel.common;

import android.content.Context;
import android.content.DialogInterface;

import com.zalsavel.activity.R;

public class ErrorDialogShower {
    protected static final String BOTTON_MESSAGE = "OK";
    
    /**
     * Does nothing on click, for callers that need no follow-up.
     */
    protected static final DialogInterface.OnClickListener DEFAULT_LISTENER = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
        }
    };
    
    public static void show(Context context) {
        show(context, DEFAULT_LISTENER);
    }
    
    public static void show(Context context, DialogInterface.OnClickListener listener) {
        SuumoAlertDialog alertDialog = new SuumoAlertDialog(context);
        alertDialog.setMessage(context.getString(R.string.system_error));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, BOTTON_MESSAGE, listener);
        // With cancel disabled, the back key cannot dismiss it, so the button and its listener are
        // the way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    
}
