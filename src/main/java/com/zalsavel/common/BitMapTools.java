/*
 * Static helpers that decode Bitmaps from streams, byte arrays or file paths, optionally
 * downsampled through BitmapFactory.Options.inSampleSize, and write a Bitmap to a file in a format
 * chosen by its extension.
 */
package com.zalsavel.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitMapTools {
	
    /**
     * 返回bitmap资源
     * @param in 图片输入流
     */
    public static Bitmap getBitmap(InputStream in) {
    	Bitmap bitmap = BitmapFactory.decodeStream(in);
    	return bitmap;
    }

    public static Bitmap getBitmap(InputStream in,int scale) {
    	BitmapFactory.Options _ops = new BitmapFactory.Options();
    	
    	_ops.inSampleSize = scale;
    	Bitmap bitmap = BitmapFactory.decodeStream(in,null,_ops);
    	return bitmap;
    }
    
    /**
     * 
     * @param bytes 图片的byte
     * @param screenWidth 当前窗口总宽度
     * @param scrrenHeight 当前窗口总高度
     */
    public static Bitmap getBitmap(byte[] bytes,int screenWidth,int scrrenHeight) {
    	BitmapFactory.Options _ops = new BitmapFactory.Options();
    	// The first decode only fills outWidth and outHeight; the flag is then cleared so the
    	// second decode builds pixels.
    	_ops.inJustDecodeBounds = true;
    	BitmapFactory.decodeByteArray(bytes, 0, bytes.length, _ops);
    	_ops.inJustDecodeBounds = false;
    	
    	int scaleX = _ops.outWidth / screenWidth;
    	int scaleY = _ops.outHeight / scrrenHeight;
    	
    	
    	
    	// The larger integer ratio wins so the image fits both ways: a 2000x1500 image on a
    	// 480x800 window gives scaleX 4 and scaleY 1, so sample size 4. A result of 0, when the
    	// image is smaller than the window, decodes at full size, and a zero window size throws
    	// ArithmeticException.
    	_ops.inSampleSize = scaleX > scaleY ? scaleX : scaleY;
    	
    	
    	Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, _ops);
    	
    	return bitmap;
    }
    
    public static Bitmap getBitMap(String path) {
    	
    	return BitmapFactory.decodeFile(path);
    }
    
    public static void saveBitmap(String path,Bitmap bitmap) throws IOException {
    	if(path != null && bitmap != null) {
    		File _file = new File(path);
    		
    		if(!_file.exists()) {
    			
        		_file.getParentFile().mkdirs();        		        		
        		_file.createNewFile();
        		
    		}
    		OutputStream write = new FileOutputStream(_file);
    		try {
    		String fileName = _file.getName();
    		
    		// With no dot, lastIndexOf gives -1 and the whole name is compared, so such files are
    		// written as JPEG, like every non-png extension.
    		String endName = fileName.substring(fileName.lastIndexOf(".") +1);
    		if("png".equalsIgnoreCase(endName)) {
    			bitmap.compress(Bitmap.CompressFormat.PNG, 100, write);
    		} else {
        		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, write);
        		
    		}
    		} finally {
    			write.close();
    		}
    	}
    }
}
