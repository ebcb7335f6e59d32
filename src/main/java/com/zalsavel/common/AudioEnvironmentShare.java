package com.zalsavel.common;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * 录音环境：SD卡判断、录音文件目录、提示
 */
public class AudioEnvironmentShare {

	/**
	 * SD卡是否可用（已挂载）
	 */
	public static boolean haveSdCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 录音文件目录 SD卡/AudioRecord，不存在时创建
	 */
	public static File getAudioRecordDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "AudioRecord");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 显示提示，showTitle 为 true 时同时设为标题
	 */
	public static void showToastAndTitle(Activity activity, String message, boolean showTitle) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		if (showTitle) {
			activity.setTitle(message);
		}
	}
}
