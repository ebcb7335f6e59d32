/*
 * AlertDialog that ignores the Search key and lets a button be added without supplying a listener.
 */
package com.zalsavel.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class SuumoAlertDialog extends AlertDialog {
	private static final DialogInterface.OnClickListener DEFAILT_LISTENER = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	public SuumoAlertDialog(final Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			// Returning true consumes the key so the base dialog does not act on it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setButton(int whichButton, CharSequence text) {
		// The shared listener does nothing, and AlertDialog still dismisses itself after a button
		// click.
		setButton(whichButton, text, DEFAILT_LISTENER);
	}

}
