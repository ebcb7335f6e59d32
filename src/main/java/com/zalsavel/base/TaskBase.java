package com.zalsavel.base;

import android.os.AsyncTask;

import com.zalsavel.common.Net;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 后台任务的基类：参数是地址，结果是列表。提供取得地址文本内容的方法。
 */
public abstract class TaskBase extends AsyncTask<String, Integer, List<Map<String, Object>>> {

	/**
	 * GET 取得 url 的内容（按UTF-8），状态码不是200时抛出IOException
	 */
	public String getStringFromUrl(String url) throws IOException {
		return new String(Net.download(url, false), "UTF-8");
	}
}
