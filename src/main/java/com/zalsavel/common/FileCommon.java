package com.zalsavel.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作的公共方法：判断文件是否存在、从assets拷贝文件、写文本文件、删除目录。
 * dir 由调用者拼好（file_path + 包名 + 目录名），末尾是否带"/"都可以。
 */
public class FileCommon {

	/**
	 * 判断 dir 目录下名为 name 的文件是否存在
	 */
	public static boolean existsFile(String dir, String name) {
		File file = new File(dir, name);
		return file.exists();
	}

	/**
	 * 把输入流拷贝到 dir/name，目录不存在时先创建。出错时抛出IOException，输入流总会被关闭。
	 */
	public static void copyAssetWithThrows(InputStream in, String dir, String name)
			throws IOException {
		File fileDir = new File(dir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File file = new File(fileDir, name);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			// 拷了一半的文件不能留下，否则下次会被当成已经存在
			if (out != null) {
				out.close();
				out = null;
			}
			file.delete();
			throw e;
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * 同 copyAssetWithThrows，但出错时只打印，不抛出
	 */
	public static void copyAsset(InputStream in, String dir, String name) {
		try {
			copyAssetWithThrows(in, dir, name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把文本写入 dir/name，目录不存在时先创建。append 为 true 时追加到文件末尾。
	 */
	public static void writeFile(String dir, String name, String text, boolean append) {
		File fileDir = new File(dir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(fileDir, name), append);
			writer.write(text);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 删除目录及其下所有文件和子目录。不存在时什么也不做。
	 */
	public static boolean deleteDirectory(File dir) {
		if (dir == null || !dir.exists()) {
			return false;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteDirectory(f);
				} else {
					f.delete();
				}
			}
		}
		return dir.delete();
	}
}
