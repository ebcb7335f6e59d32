/*
 * Returns a Bitmap for an image URL and keeps a file cache on disk. The cache file name is built
 * from the last two path segments of the URL. If that file already exists it is decoded. Otherwise
 * the URL is downloaded into the file, and the file is then decoded. getFilepath picks the cache
 * directory according to whether external storage is mounted. URLs whose last segment has no dot
 * get no download, and every failure ends in a null result.
 */
package com.zalsavel.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetImage {

	private static final String TAG = "BitMapUntil";

	public static Bitmap getURLBitmap(String strURL) {
		System.gc();
		Bitmap bitmap = null;
		URL imageUrl = null;
		if (isCommonPic(strURL)) {
			{

				// A string with neither "/" nor "." still passes isCommonPic (-1 <= -1), so this
				// guard catches it.
				if (strURL.lastIndexOf("/") < 0) {
					return null;
				} else {
					int index = strURL.substring(0, strURL.lastIndexOf("/"))
							.lastIndexOf("/") + 1;
					String imageName = strURL.substring(index, strURL.length())
							.replace("/", "@");
					imageName = imageName.replace(".", "#");

					if (getFileExist(imageName)) {
						try {
							FileInputStream fis = new FileInputStream(
									getFilepath() + "/" + imageName);
							// Read errors are swallowed and the method falls through to return
							// null.
							bitmap = BitmapFactory.decodeStream(fis);
							fis.close();
							return bitmap;
						} catch (FileNotFoundException e) {

						} catch (IOException e) {

						}
					} else {

						// A malformed URL leaves imageUrl null, so openConnection below throws and
						// lands in the delete-and-return-null path.
						try {
							imageUrl = new URL(strURL);
						} catch (Exception e) {

						}

						try {
							HttpURLConnection conn = (HttpURLConnection) imageUrl
									.openConnection();
							conn.connect();
							InputStream is = conn.getInputStream();

							String imagepath = getFilepath() + "/" + imageName;
							FileOutputStream fos = new FileOutputStream(
									imagepath);
							// Copies in 512-byte chunks until read returns -1 at end of stream.
							byte[] aa = new byte[512];
							int xx = 0;
							xx = is.read(aa);
							while (xx > 0) {
								fos.write(aa, 0, xx);
								xx = is.read(aa);
							}

							// FileOutputStream writes straight to the file, so the bytes are
							// already there before fos is closed.
							bitmap = BitmapFactory.decodeFile(imagepath);
							fos.close();
							is.close();
							return bitmap;
						} catch (Exception e) {
							// Removes a partly written file so a later call downloads again rather
							// than finding a broken cache entry.
							new File(getFilepath() + "/" + imageName).delete();

						}
					}

				}

			}
		}

		return bitmap;
	}

	private static boolean getFileExist(String imageName) {
		File file = new File(
				getFilepath());
		String[] test1 = file.list();
		boolean res = false;
		// list() gives null when the directory cannot be read, which counts as not found.
		for (int i = 0; test1 != null && i < test1.length; i++) {
			if (test1[i].equals(imageName)) {
				res = true;
				break;
			}

		}

		return res;

	}
	
	/**
	 * Creates the directory on first use; File.getPath drops the trailing slash, which is why
	 * callers append "/".
	 */
	private static String getFilepath() {
		String filepath;
		boolean hasSDCard = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (hasSDCard) {
			filepath = "/sdcard/zalsavel/images/image/";
		} else {
			filepath = "/data/data/com.zalsavel.activity/cache/pic/";
		}
		File file = new File(filepath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}

	private static boolean isCommonPic(String strURL) {
		int indexA = strURL.lastIndexOf("/");
		int indexB = strURL.lastIndexOf(".");
		return indexA <= indexB;
	}
}
