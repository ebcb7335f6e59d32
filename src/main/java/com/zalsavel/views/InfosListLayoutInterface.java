/*
 * Single-method callback receiving a child index, a which value and a scroll flag.
 */
package com.zalsavel.views;

public interface InfosListLayoutInterface {
	
	public void onCurChileCtrlScreen(int childIndex,int which,boolean isScroll);
}
