package com.zalsavel.activity;

import static com.zalsavel.activity.AppState.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;
import com.zalsavel.activity.log.LogoActivity;
import com.zalsavel.activity.more.HelpActivity;
import com.zalsavel.service.VersionServiceapp;
import com.zalsavel.view.IconDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the start from the launcher to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppState.reset(app);
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset(app);
    }

    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LogoActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LogoActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartGoesThroughShortcutDialogAndHelpToHomeAndLaterStartGoesHome() throws Exception {
        Activity logo = launch();
        assertTrue(AppState.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IconDialog && dialog.isShowing());
        assertEquals("是否需要创建桌面快捷方式？", ((TextView) dialog.findViewById(R.id.textview)).getText().toString());

        dialog.findViewById(R.id.imagebutton1).performClick();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT",
                shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(VersionServiceapp.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent help = shadowOf(logo).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        // The user pages through the guide to its last picture and taps it.
        Activity guide = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(View.GONE, guide.findViewById(R.id.button0).getVisibility());
        Gallery gallery = guide.findViewById(R.id.home_advs_gallery);
        for (int page = 1; page < gallery.getCount(); page++) {
            gallery.setSelection(page);
            idle();
        }
        gallery.performItemClick(gallery.getSelectedView(), gallery.getCount() - 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        Robolectric.buildActivity(MainActivity.class, home).setup();

        // A later start skips the dialog and the guide.
        Activity later = launch();
        assertTrue(AppState.await(() -> later.isFinishing()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndStops() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity logo = launch();
        assertTrue(AppState.await(() -> "当前没有网络11".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logo.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void declinedShortcutStillStartsTheVersionCheckAndTheGuide() throws Exception {
        Activity logo = launch();
        assertTrue(AppState.await(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.imagebutton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(VersionServiceapp.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("logostart", shadowOf(logo).getNextStartedActivity().getStringExtra("logostart"));
    }
}
