package com.zalsavel.activity;

import static com.zalsavel.activity.AppState.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import com.zalsavel.activity.esfxiangxxi.ListingDetailTest;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.service.VersionServiceapp;
import com.zalsavel.view.MyDialog;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29 and 30 on the home screen: picture mode, clearing the image cache, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    // Where the app caches pictures on the SD card (the host mounts it at /sdcard), one of the folders clear-cache names.
    private static final File CACHE = new File("/sdcard/Zalsavel/images");

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        AppState.reset(app);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset(app);
    }

    @Test
    public void pictureButtonFlipsPictureMode() throws Exception {
        home.findViewById(R.id.picture).performClick();
        assertFalse(CommonCanshu.picture);
        assertTrue(AppState.await(() -> "已经切换到无图模式".equals(ShadowToast.getTextOfLatestToast())));
        home.findViewById(R.id.picture).performClick();
        assertTrue(CommonCanshu.picture);
        assertTrue(AppState.await(() -> "已经切换到有图模式".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void clearCacheDeletesThePicturesTheAppCachedAndCancelKeepsThem() throws Exception {
        AppState.deleteFolder(CACHE);
        // Two listings opened (picture mode on): their detail galleries cache the photos themselves.
        ListingDetailTest.open(ListingDetailTest.listIntent("二手房", 10001));
        ListingDetailTest.open(ListingDetailTest.listIntent("二手房", 10002));
        File pictures = new File(CACHE, "image");
        assertTrue("pictures cached", AppState.await(() -> pictures.list() != null && pictures.list().length >= 2));

        home.findViewById(R.id.deleate_button2).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(pictures.list().length >= 2);

        home.findViewById(R.id.deleate_button2).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除图片缓存吗?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(pictures.exists());
        assertFalse(CACHE.exists());
        assertTrue(AppState.await(() -> "图片缓存删除成功!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backAsksBeforeLeavingAndLeavingStopsTheUpdateServices() throws Exception {
        VersionServiceapp check = Robolectric.buildService(VersionServiceapp.class).create().get();
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent("close1service")).isEmpty());

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(down);
        home.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof MyDialog && ask.isShowing());
        assertEquals("是否确定退出程序？", ((TextView) ask.findViewById(R.id.textview)).getText().toString());
        assertFalse(home.isFinishing());
        ask.findViewById(R.id.imagebutton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(down);
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.imagebutton1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        assertTrue(sent.toString(), sent.contains("guanbinotification") && sent.contains("close1service"));
        assertTrue(shadowOf(check).isStoppedBySelf());
        assertTrue(home.isFinishing());
    }
}
