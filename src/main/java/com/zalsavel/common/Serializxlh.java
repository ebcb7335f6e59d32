package com.zalsavel.common;

import android.content.Context;

import com.zalsavel.bean.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索记录的序列化和反序列化。
 * 所有种类（"二手房"、"zufang"、"新房"、"小区"）的记录放在同一个map里，保存在应用私有目录的一个文件中。
 */
public class Serializxlh {

	/** 保存搜索记录的文件名（在 getFilesDir() 下） */
	private static final String FILE_NAME = "sousuojilu.ser";

	/** 读写同一个文件，加锁避免同时读写 */
	private static final Object LOCK = new Object();

	/**
	 * 序列化：把整个map写入文件，覆盖原来的内容
	 */
	public void xuliehua(HashMap<String, ArrayList<Session>> map, Context context) {
		synchronized (LOCK) {
			ObjectOutputStream out = null;
			try {
				FileOutputStream fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
				out = new ObjectOutputStream(fos);
				out.writeObject(map);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 反序列化：读出保存的map（包含所有种类），还没有保存过或读取失败时返回null。
	 * zfOresf 是调用者要看的种类，由调用者自己从map中取。
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, ArrayList<Session>> fanxuliehua(Context context, String zfOresf) {
		synchronized (LOCK) {
			File file = new File(context.getFilesDir(), FILE_NAME);
			if (!file.exists()) {
				return null;
			}
			ObjectInputStream in = null;
			try {
				FileInputStream fis = context.openFileInput(FILE_NAME);
				in = new ObjectInputStream(fis);
				return (HashMap<String, ArrayList<Session>>) in.readObject();
			} catch (Exception e) {
				System.out.println("读取搜索记录失败（" + zfOresf + "）：" + e);
				return null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
