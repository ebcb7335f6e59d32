// Not an SDK class: the location setting read by the stand-ins for the Mapbar cell location
// (com.mapbar.android.location.CellLocationProvider) and the AMap map (MyLocationOverlay, Geocoder),
// which take the place of a device's position fix. Written for the stand-ins; no real SDK has it.
package com.zalsavel.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The position comes from the system property zalsavel.location ("lat,lon,city,address", e.g.
 * "31.23,121.47,上海市,上海市黄浦区") or, when that is unset or empty, from the file
 * stubs/location.properties under the working directory (keys lat, lon, city, address, UTF-8). A
 * missing city or address stays null. read() gives null while neither is set. The setting is read
 * again on every call, so a change takes effect at the next request.
 */
public class LocationSetting {

	public static final String PROPERTY = "zalsavel.location";
	public static final String FILE = "stubs/location.properties";

	public final double lat;
	public final double lon;
	public final String city;
	public final String address;

	private LocationSetting(double lat, double lon, String city, String address) {
		this.lat = lat;
		this.lon = lon;
		this.city = city;
		this.address = address;
	}

	public static LocationSetting read() throws IOException {
		String value = System.getProperty(PROPERTY);
		if (value != null && value.trim().length() > 0) {
			// The address is the rest of the line, so it may itself hold commas.
			String[] parts = value.split(",", 4);
			return jiexi(PROPERTY, parts[0], parts.length > 1 ? parts[1] : null,
					parts.length > 2 ? parts[2] : null, parts.length > 3 ? parts[3] : null);
		}
		File file = new File(FILE);
		if (!file.isFile()) {
			return null;
		}
		Properties p = new Properties();
		Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			p.load(reader);
		} finally {
			reader.close();
		}
		return jiexi(file.getPath(), p.getProperty("lat"), p.getProperty("lon"),
				p.getProperty("city"), p.getProperty("address"));
	}

	private static LocationSetting jiexi(String from, String lat, String lon, String city,
			String address) {
		try {
			return new LocationSetting(Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim()),
					city == null ? null : city.trim(), address == null ? null : address.trim());
		} catch (RuntimeException e) {
			throw new IllegalArgumentException(from
					+ ": latitude and longitude in degrees expected (lat,lon,city,address)", e);
		}
	}
}
