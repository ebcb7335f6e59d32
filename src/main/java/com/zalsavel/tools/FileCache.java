package com.zalsavel.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zalsavel.common.MD5;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 描述：看房记录图片的SD卡缓存（单例）。文件名取图片地址的MD5，放在 SD卡/Zalsavel/images/kfjl 下，
 * 清除图片缓存时随 Zalsavel/images 一起删除。SD卡不可用时不缓存。
 */
public class FileCache {

	private static FileCache fileCache;

	private FileCache() {
	}

	public static synchronized FileCache getInstance() {
		if (fileCache == null) {
			fileCache = new FileCache();
		}
		return fileCache;
	}

	/**
	 * 缓存目录，SD卡不可用时返回null
	 */
	private File getCacheDir() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "Zalsavel/images/kfjl");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 取得缓存中 url 对应的图片，没有时返回null
	 */
	public Bitmap getBmp(String url) {
		File dir = getCacheDir();
		if (dir == null || url == null) {
			return null;
		}
		File f = new File(dir, MD5.toMD5(url));
		if (!f.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(f.getAbsolutePath());
	}

	/**
	 * 把图片保存到缓存中（PNG格式），bitmap为null时不保存
	 */
	public void savaBmpData(String url, Bitmap bitmap) {
		File dir = getCacheDir();
		if (dir == null || url == null || bitmap == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(dir, MD5.toMD5(url)));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
