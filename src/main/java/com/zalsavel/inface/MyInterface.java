/*
 * Declares a single callback, exit, whose int result implementers define.
 */
package com.zalsavel.inface;

public interface MyInterface {

	public int exit();
}
