/*
 * Shows toasts from any thread by posting to a Handler on the main looper. One shared Toast is
 * reused, so a new message replaces the text of the current one instead of queuing a new toast.
 * Each call starts a short thread whose only job is to post the work. The resource-id variant
 * cancels the current toast before updating it.
 */
package com.zalsavel.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Bound to the main looper, so the posted code touches the Toast on the UI thread.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created on first use with that call's context and reused by every later call.
	 */
	static Toast toast = null;
	static Object synObj = new Object();

	public static void showMessage(final Context act, final String msg) {
		showMessage(act, msg, Toast.LENGTH_SHORT);
	}

	public static void showMessage(final Context act, final int msg) {
		showMessage(act, msg, Toast.LENGTH_SHORT);
	}

	public static void showMessage(final Context act, final String msg,
			final int len) {
		new Thread(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Guards the check-then-create on the shared toast.
						synchronized (synObj) {
							if (toast != null) {
								System.out.println("--------toast");
								toast.setText(msg);
								toast.setDuration(len);
							} else {
								toast = Toast.makeText(act, msg, len);
							}
							toast.show();
						}
					}
				});
			}
		}).start();
	}

	public static void showMessage(final Context act, final int msg,
			final int len) {
		new Thread(new Runnable() {
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (synObj) {
							if (toast != null) {
								// Hides the showing toast before its text changes, and show below
								// displays it again.
								toast.cancel();
								toast.setText(msg);
								toast.setDuration(len);
							} else {
								toast = Toast.makeText(act, msg, len);
							}
							toast.show();
						}
					}
				});
			}
		}).start();
	}
}
