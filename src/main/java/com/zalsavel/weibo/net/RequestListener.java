package com.zalsavel.weibo.net;

import com.zalsavel.weibo.WeiboException;

import java.io.IOException;

/**
 * 回调接口
 */
public interface RequestListener {

    /**
     * 完成调用
     *
     * @param response API返回的String数据
     */
    public void onComplete(String response);

    /**
     * I/O流异常
     *
     * @param e IOException
     */
    public void onIOException(IOException e);

    /**
     * 微博调用异常
     *
     * @param e WeiboException
     */
    public void onError(WeiboException e);
}
