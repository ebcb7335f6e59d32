package com.zalsavel.weibo;

/**
 * 微博授权对话框中发生的错误
 */
public class WeiboDialogError extends Throwable {

	private static final long serialVersionUID = 1L;
}
