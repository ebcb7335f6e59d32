// Stand-in for the Umeng analytics SDK's MobclickAgent: page calls are accepted and nothing is sent.
// Only the members the app calls; not the real SDK.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
