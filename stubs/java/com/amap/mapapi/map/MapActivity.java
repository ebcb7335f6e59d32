// Stand-in for the AMap map SDK's MapActivity: the Activity that hosts a MapView. Only the members
// the app calls, written from its callers; not the real SDK.
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {

	/**
	 * Whether the activity shows a route. The map draws no routes, so nothing reads it; subclasses
	 * may still answer.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
}
