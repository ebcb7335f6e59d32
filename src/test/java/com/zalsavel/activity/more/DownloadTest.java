package com.zalsavel.activity.more;

import static com.zalsavel.activity.AppState.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.zalsavel.activity.TishiActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.service.VersionService;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        CommonCanshu.zalsavel = null;
        CommonCanshu.progress = null;
        if (CommonCanshu.conapk != null) {
            CommonCanshu.conapk.delete();
        }
        CommonCanshu.conapk = null;
    }

    @Test
    public void theDownloadSavesTheWholeApkAndItsNotificationOffersTheInstall() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL("http://static.example/apk/HouseAgent.apk").openConnection();
        int length = con.getContentLength();
        try (InputStream in = con.getInputStream()) {
            in.readAllBytes();
        }
        CommonCanshu.zalsavel = "zalsavel";
        VersionService service = Robolectric.buildService(VersionService.class).create().startCommand(0, 1).get();
        assertEquals("100", await(() -> CommonCanshu.progress));
        // "100" is announced before the thread closes the file; the bytes follow within the thread's 200 ms pause.
        assertTrue(await(() -> CommonCanshu.conapk.length() == length));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TishiActivity.class.getName(), tap.getComponent().getClassName());
        TishiActivity tishi = Robolectric.buildActivity(TishiActivity.class, tap).setup().get();
        assertEquals("application/vnd.android.package-archive", shadowOf(tishi).getNextStartedActivity().getType());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf(nm).size());
    }
}
