// Stand-in for the Mapbar location SDK's CellLocationProvider (the device's cell positioning): the fix
// comes from the location setting (com.zalsavel.stubs.LocationSetting), not from a radio. Only the
// members the app calls, written from its callers; not the real SDK.
package com.mapbar.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalsavel.stubs.LocationSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each enableLocation() is one request: one fix is posted to the main looper, as a device would
 * deliver it, and handed to every listener still registered when it runs. The fix carries the
 * setting's latitude and longitude and the extras "city" and "address". While no location is set
 * nothing is delivered. A listener removed before the fix runs gets nothing.
 */
public class CellLocationProvider {

	public static final String PROVIDER = "cell";

	private static int listenerCount = 0;

	private Context context;
	private Map<String, LocationListener> listeners = new LinkedHashMap<String, LocationListener>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public CellLocationProvider(Context context) {
		this.context = context;
	}

	/**
	 * Returns the key that removeLocationListener takes.
	 */
	public String addLocationListener(LocationListener listener) {
		String key;
		synchronized (CellLocationProvider.class) {
			listenerCount++;
			key = PROVIDER + listenerCount;
		}
		listeners.put(key, listener);
		return key;
	}

	public boolean removeLocationListener(String key) {
		return listeners.remove(key) != null;
	}

	public void enableLocation() {
		handler.post(new Runnable() {
			public void run() {
				dingwei();
			}
		});
	}

	private void dingwei() {
		if (listeners.isEmpty()) {
			return;
		}
		LocationSetting setting;
		try {
			setting = LocationSetting.read();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (setting == null) {
			return;
		}
		for (Map.Entry<String, LocationListener> entry : new ArrayList<Map.Entry<String, LocationListener>>(
				listeners.entrySet())) {
			// A listener that an earlier one removed is skipped.
			if (listeners.get(entry.getKey()) != entry.getValue()) {
				continue;
			}
			Location location = new Location(PROVIDER);
			location.setLatitude(setting.lat);
			location.setLongitude(setting.lon);
			location.setTime(System.currentTimeMillis());
			Bundle extras = new Bundle();
			extras.putString("city", setting.city);
			extras.putString("address", setting.address);
			location.setExtras(extras);
			entry.getValue().onLocationChanged(location);
		}
	}
}
