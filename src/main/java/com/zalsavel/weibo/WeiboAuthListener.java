/*
 * Callbacks for one authorization outcome: completion with a Bundle, a dialog error, a
 * WeiboException, or cancellation.
 */
package com.zalsavel.weibo;

import android.os.Bundle;

public interface WeiboAuthListener {
    public void onComplete(Bundle values);

    public void onError(WeiboDialogError error);

    public void onWeiboException(WeiboException exception);

    public void onCancel();
}
