// Stand-in for the Umeng feedback SDK's UMFeedbackService: opens the feedback screen
// (com.feedback.ui.SendFeedback), which posts the text to the app's backend. Only the members the
// app calls, written from its callers; not the real SDK.
package com.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.feedback.ui.SendFeedback;

public class UMFeedbackService {

	/**
	 * Accepted. The backend sends no replies, so there is nothing to announce.
	 */
	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(context, SendFeedback.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
