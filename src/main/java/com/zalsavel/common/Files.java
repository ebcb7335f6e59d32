/*
 * Maps image URLs to files in one cache directory by the last path segment of the URL, and reads,
 * writes and checks those files. mkdir picks external storage when mounted, otherwise switches
 * realPath to the app's cache directory, so it should run before any save or lookup; compare,
 * saveImage and readImage all build the same realPath plus name.
 */
package com.zalsavel.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class Files {
	private static String realPath = "/sdcard/zalsavel/images/image/";

	public static void mkdir(Context context) {
	
		File file;	
        if (Environment.getExternalStorageState().equals(    
                Environment.MEDIA_MOUNTED)  )  {      
	        file = new File(Environment.getExternalStorageDirectory(),"Zalsavel/images/image");  
	        System.out.println(file.getAbsolutePath().toString() +"---------filecake");
        }else{
	        file = context.getCacheDir();
	        realPath="/data/data/com.zalsavel.activity/cache/";
        }
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	
	public static void saveImage(String URL, byte[] data) throws IOException {
		// Only the text after the last slash is kept, so two URLs ending in the same file name
		// share one file.
		String name = URL.substring(URL.lastIndexOf("/")+1,URL.length());
		saveData(realPath,name,data);
	}

	public static byte[] readImage(String filename) throws IOException {
		byte[] tmp=null;
		String name = filename.substring(filename.lastIndexOf("/")+1,filename.length());
		 tmp= readData(realPath,name);
		return tmp;
	}

	private static byte[] readData(String path, String name) throws IOException {
		String paths = path+ name ;
		File file = new File(paths);
		if (file.exists()) {
			InputStream inputstream = new FileInputStream(file);
			ByteArrayBuffer buffer = new ByteArrayBuffer(1024);
			byte[] tmp = new byte[1024];
			int len = 0;
			while ((len = inputstream.read(tmp)) != -1) {
				buffer.append(tmp, 0, len);
			}
			inputstream.close();
			return buffer.toByteArray();
		}
		// A missing file yields null rather than an exception.
		return null;
	}

	private static void saveData(String path, String fileName, byte[] data)
			throws IOException {
		File file = new File(path + fileName);
		if (!file.exists()) {
			// createNewFile throws IOException when the directory does not exist, which is why
			// mkdir must have run; an existing file is overwritten by the stream below.
			file.createNewFile();
		}
		FileOutputStream outStream = new FileOutputStream(file);
		outStream.write(data);
		outStream.close();
	}
	public static boolean  compare(String url){
		boolean isResult = false;
		String name = url.substring(url.lastIndexOf("/")+1,url.length());
		String paths = realPath+ name ;
		 System.out.println("paths"+paths);  
		File file = new File(paths);
		if(file.exists()){
			isResult=true;
		}
		return isResult;
		
	}
}
