package com.zalsavel.inface;

/**
 * The callback receives the chosen value as text, and SxJiekouk maps it back to an index.
 */
public interface Interfacek {
	/**
	 * 回调
	 * @param i 选择
	 */
	public void a(String i);
}
