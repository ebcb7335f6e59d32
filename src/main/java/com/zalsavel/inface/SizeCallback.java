/*
 * Declares two callbacks: a layout notification and a view-size report.
 */
package com.zalsavel.inface;

public interface SizeCallback {
	public void onGlobalLayout();  
    
    public void getViewSize(int left , int top , int right , int[] pici);  
}
