package com.zalsavel.inface;

/**
 * 描述：回调接口
 *	
 */

public interface InterfaceL {
	/**
	 * 回调事件
	 */
	public void a();
}
