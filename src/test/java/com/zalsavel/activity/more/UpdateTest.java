package com.zalsavel.activity.more;

import static com.zalsavel.activity.AppState.await;
import static com.zalsavel.activity.AppState.idle;
import static com.zalsavel.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.zalsavel.activity.AppState;
import com.zalsavel.activity.R;
import com.zalsavel.activity.TishiActivity;
import com.zalsavel.activity.dialog.MyDialogActivity;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.service.VersionService;
import com.zalsavel.service.VersionServiceapp;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 26: the update check (at start and from More), the update dialog, the download service and the install
 * offer. The backend's version file (stubs/data/version.json) offers verCode 2 / verName 1.1; the manifest's
 * versionCode is 1. VersionService itself runs in DownloadTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() throws Exception {
        CommonCanshu.zalsavel = null;
        CommonCanshu.progress = null;
        CommonCanshu.conapk = null;
        AppState.forgetToast();
    }

    private void installedVersion(int versionCode) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void newerVersionIsOfferedAtStartAndFromMoreAndUpdateStartsTheDownload() throws Exception {
        VersionServiceapp check = Robolectric.buildService(VersionServiceapp.class).create().get();
        Intent offer = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MyDialogActivity.class.getName(), offer.getComponent().getClassName());
        assertTrue(shadowOf(check).isStoppedBySelf());

        MyDialogActivity dialog = Robolectric.buildActivity(MyDialogActivity.class, offer).setup().get();
        assertEquals("发现新版本1.1,是否需要更新?", text(dialog, R.id.textview));
        dialog.findViewById(R.id.imagebutton1).performClick();
        assertEquals(VersionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("zalsavel", CommonCanshu.zalsavel);
        assertTrue(dialog.isFinishing());

        // The same check by hand: More -> 检查更新.
        CommonCanshu.zalsavel = null;
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.rel_sj).performClick();
        AlertDialog alert = await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
                ? null : ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本1.1,是否需要更新?", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(VersionService.class.getName(), shadowOf(more).getNextStartedService().getComponent().getClassName());
        assertEquals("zalsavel", CommonCanshu.zalsavel);
    }

    @Test
    public void onlyAHigherServerVersionIsOffered() throws Exception {
        installedVersion(2); // the same as the server's
        VersionServiceapp check = Robolectric.buildService(VersionServiceapp.class).create().get();
        assertTrue(await(() -> shadowOf(check).isStoppedBySelf()));
        assertNull(shadowOf(app).getNextStartedActivity());

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.rel_sj).performClick();
        assertEquals("当前版本已是最新版本！", await(() -> ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(more).getNextStartedService());
    }

    @Test
    public void tappingTheNotificationInstallsOnlyAFinishedDownload() throws Exception {
        // Before the download has finished, a tap does nothing.
        CommonCanshu.progress = "95";
        TishiActivity early = Robolectric.buildActivity(TishiActivity.class).setup().get();
        assertTrue(early.isFinishing());
        assertNull(shadowOf(early).getNextStartedActivity());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // What VersionService leaves when the download is complete.
        File apk = new File(app.getExternalCacheDir(), "HouseApp1.apk");
        CommonCanshu.progress = "100";
        CommonCanshu.conapk = apk;
        TishiActivity tap = Robolectric.buildActivity(TishiActivity.class).setup().get();
        assertEquals("guanbinotification", shadowOf(app).getBroadcastIntents().get(0).getAction());
        Intent install = shadowOf(tap).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertTrue(tap.isFinishing());
        // A second tap does not offer it again.
        TishiActivity again = Robolectric.buildActivity(TishiActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
