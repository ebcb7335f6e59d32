// Stand-in for the AMap map SDK's AMapException, thrown by the Geocoder when it cannot answer. Only
// the members the app calls; not the real SDK.
package com.amap.mapapi.core;

public class AMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public AMapException(String message, Throwable cause) {
		super(message, cause);
	}
}
