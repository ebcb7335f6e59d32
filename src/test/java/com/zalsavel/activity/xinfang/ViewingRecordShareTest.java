package com.zalsavel.activity.xinfang;

import static com.zalsavel.activity.Screens.follow;
import static com.zalsavel.activity.Screens.text;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.await;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.detailMenu;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.openRecords;
import static com.zalsavel.activity.xinfang.ViewingRecordListTest.project;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import com.zalsavel.activity.R;
import com.zalsavel.activity.share.ShareDetailActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.weibo.net.WeiboClient;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 23: sharing a viewing record's text to Sina or Tencent Weibo from the record's menu; the weibo platforms
 * are the stand-in com.zalsavel.weibo.net.WeiboClient (stubs/java).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewingRecordShareTest {

    @Before
    public void setUp() {
        CommonCanshu.USER_ID = null;
        CommonCanshu.kfdelflg = false;
    }

    /** The menu of the text record 9002 of 望京新城, its share row tapped. */
    static ShareDetailActivity share(int row) throws Exception {
        XinfangKfxiangxiTopRightDialog menu = detailMenu(openRecords(project("678", "望京新城")), 1);
        menu.findViewById(row).performClick();
        return follow(menu, ShareDetailActivity.class);
    }

    static void send(ShareDetailActivity share, String result) throws InterruptedException {
        share.findViewById(R.id.shareBtn).performClick();
        await(result, () -> result.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordTextSharedToSinaWeiboAfterSigningIn() throws Exception {
        ShareDetailActivity share = share(R.id.kf_dialog_sina);
        View v = share.getWindow().getDecorView();
        assertEquals("分享到新浪微博", text(v, R.id.shareTitle));
        assertEquals("售楼处人多，周末去要排队。", text(v, R.id.shareContent));
        assertEquals("未授权", text(v, R.id.userName));

        send(share, "分享成功");
        List<String> posts = WeiboClient.posts();
        assertEquals("售楼处人多，周末去要排队。", posts.get(posts.size() - 1));
        assertEquals(WeiboClient.NICK, text(v, R.id.userName));
        assertTrue(share.isFinishing());
    }

    // ------------------------------------------------------------------ the rules it rests on

    @Test
    public void tencentWeiboRejectingAnOldSignInClearsItAndTheNextShareSignsInAgain() throws Exception {
        ShareDetailActivity share = share(R.id.kf_dialog_qq);
        View v = share.getWindow().getDecorView();
        assertEquals("分享到腾讯微博", text(v, R.id.shareTitle));
        // A sign-in kept from before that the platform no longer takes.
        share.getSharedPreferences("weibo", Context.MODE_PRIVATE).edit().putString("tencentweibo_token", "old")
                .putString("tencentweibo_uid", WeiboClient.TENCENT_OPENID).putString("tencentweibo_nick", "旧昵称")
                .commit();
        int before = WeiboClient.posts().size();

        send(share, "分享失败，请重新授权");
        assertNull(share.getSharedPreferences("weibo", Context.MODE_PRIVATE).getString("tencentweibo_token", null));
        assertEquals("未授权", text(v, R.id.userName));
        assertEquals(before, WeiboClient.posts().size());

        send(share, "分享成功");
        assertEquals("售楼处人多，周末去要排队。", WeiboClient.posts().get(before));
        assertEquals(WeiboClient.NICK, text(v, R.id.userName));
    }
}
