// Stand-in for the Baidu mobile statistics SDK's StatService: page calls are accepted and nothing is
// sent. Only the members the app calls; not the real SDK.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
