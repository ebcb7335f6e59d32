/*
 * Implements the no-argument callback by printing a fixed marker line.
 */
package com.zalsavel.inface;

/**
 * 描述：InterfaceL 的简单实现，回调时输出日志
 * 
 */

public class SxJiekou implements InterfaceL {

	@Override
	public void a() {
		System.out.println("-------------------a");
	}

}
