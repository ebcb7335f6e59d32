package com.zalsavel.weibo;

/**
 * 微博调用异常
 */
public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;
}
