// Stand-in for the AMap map SDK's Geocoder: answers a reverse lookup with the place of the location
// setting (com.zalsavel.stubs.LocationSetting), whatever point is asked, since there is no map data
// to search. Only the members the app calls, written from its callers; not the real SDK.
package com.amap.mapapi.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.mapapi.core.AMapException;
import com.zalsavel.stubs.LocationSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Geocoder {

	private Context context;

	public Geocoder(Context context) {
		this.context = context;
	}

	/**
	 * At most one Address: the asked point, with the setting's city as admin area and locality,
	 * the rest of its address after the city as sub-locality, an empty feature name, and the
	 * whole address as line 0. An empty list while no location is set; AMapException when the
	 * setting cannot be read.
	 */
	public List<Address> getFromLocation(double latitude, double longitude, int maxResults)
			throws AMapException {
		LocationSetting setting;
		try {
			setting = LocationSetting.read();
		} catch (IOException e) {
			throw new AMapException("location setting unreadable", e);
		} catch (IllegalArgumentException e) {
			throw new AMapException("location setting unreadable", e);
		}
		List<Address> list = new ArrayList<Address>();
		if (setting == null || maxResults < 1) {
			return list;
		}
		String city = setting.city == null ? "" : setting.city;
		String rest = setting.address == null ? "" : setting.address;
		if (rest.startsWith(city)) {
			rest = rest.substring(city.length());
		}
		Address address = new Address(Locale.CHINA);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		address.setAdminArea(city);
		address.setLocality(city);
		address.setSubLocality(rest);
		address.setFeatureName("");
		if (setting.address != null) {
			address.setAddressLine(0, setting.address);
		}
		list.add(address);
		return list;
	}
}
