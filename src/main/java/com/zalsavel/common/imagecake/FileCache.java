/*
 * Maps a path or URL to a file in one flat cache directory, and fills or empties that directory.
 * The constructor uses external storage when it is mounted and the app's internal cache directory
 * otherwise, creating the directory if needed. getFromFileCache names each entry by the text after
 * the last slash, and addToFileCache copies a stream into that file.
 */
package com.zalsavel.common.imagecake;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述：通过文件的绝对路径获取缓存过的文件的对应的File对象， 操作：添加和删除文件缓存。
 * 
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		// The directory is chosen once per instance, so a later change in storage state does not
		// move it.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "Zalsavel/images/image");//将图片缓存到我自己建立的文件下
			System.out.println(cacheDir.getAbsolutePath().toString()+"---------filecake");
		} else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();//创建目录，多级目录
		}
	}

	/**
	 * 将输入流写入对应的缓存文件
	 * 
	 * @param filePath
	 * @param fis
	 */
	public void addToFileCache(String filePath, InputStream fis) {// 输入流
		FileOutputStream fos = null;
		try {
			// 将输入流，写入文件
			fos = new FileOutputStream(getFromFileCache(filePath));// 如果没有相应的文件，就创建出来
			copyStream(fis, fos);//图片内存输出到流里面
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据路径获取对应的缓存文件
	 * 
	 * @param filePath
	 * @return
	 */
	public File getFromFileCache(String filePath) {
		String name = fileName(filePath);
		// 获得对应文件缓存文件名称
		File f = new File(cacheDir, name);
		return f;
	}

	/**
	 * 
	 * 清空文件缓存
	 */
	public void clearCache() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}

	/***
	 * 获取 文件的文件名称
	 * 
	 * @param filePath
	 * @return
	 */
	private String fileName(String filePath) {
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
				filePath.length());
		return fileName;
	}

	/**
	 * 全部输入流到输出流中
	 * 
	 * @param is
	 * @param os
	 */
	private void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];
			while (true) {
				// Reads up to 1024 bytes at a time and writes only the count actually read; -1
				// marks the end of the stream and ends the copy.
				int count = is.read(bytes, 0, 1024);
				if (count == -1) {
					return;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}
}
