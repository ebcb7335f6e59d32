package com.zalsavel.common;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 应用配置：当前安装版本的版本号
 */
public class Config {

	/**
	 * 取得当前安装的版本号（AndroidManifest 中的 versionCode），取不到时返回 -1
	 */
	public static int getVerCode(Context context) {
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			System.out.println(e.getMessage());
		}
		return verCode;
	}
}
