package com.zalsavel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;
import com.zalsavel.activity.more.HelpActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here, as a launcher would: the manifest's launcher activity,
 * then every screen the app's own code starts. For each screen it saves a PNG in &lt;build dir&gt;/start/ and
 * prints the texts it shows (and the toasts). It starts twice: a first start (splash, shortcut dialog, help
 * pages, home) and a later start (splash, home). Run it with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}; its name does not match
 * surefire's *Test, so a plain {@code mvn test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private File dir;
    private int shots;
    private int toasts;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This class is <build dir>/test-classes/com/zalsavel/activity/StartApp.class; the PNGs go to <build dir>/start.
        Path self = Paths.get(StartApp.class.getResource("StartApp.class").toURI());
        dir = self.resolveSibling("../../../../start").normalize().toFile();
        dir.mkdirs();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        run("first start", launch);
        run("later start", launch);
        System.out.println("PNGs in " + dir);
    }

    private void run(String title, Intent launch) throws Exception {
        System.out.println("== " + title);
        ActivityController<? extends Activity> screen = show(launch);
        Dialog answered = null;
        boolean tapped = false;
        int finishedFor = 0;
        // Bounded, about 30 s: the splash waits on a real thread; timers and animations run on the main looper.
        for (int step = 0; step < 300; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            printToasts();
            Activity activity = screen.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                if (activity.isFinishing()) {
                    screen.pause().stop().destroy();
                }
                screen = show(next);
                if (screen.get() instanceof MainActivity) {
                    screen.pause().stop().destroy();
                    return;
                }
                continue;
            }
            if (activity.isFinishing() && ++finishedFor > 30) {
                System.out.println(activity.getClass().getSimpleName() + " closed without starting a screen");
                return;
            }
            // Where a screen waits for the user, do what a first-time user does; kept to these two steps.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != answered) {
                // Confirm the shortcut dialog.
                answered = dialog;
                save(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                dialog.findViewById(R.id.imagebutton1).performClick();
            } else if (activity instanceof HelpActivity && !tapped) {
                // Page through the help pictures and tap the last one.
                Gallery gallery = activity.findViewById(R.id.home_advs_gallery);
                int page = gallery.getSelectedItemPosition();
                if (page < gallery.getCount() - 1) {
                    gallery.setSelection(page + 1);
                    settle();
                    save("HelpActivity-page" + (page + 2), activity.getWindow().getDecorView());
                } else {
                    gallery.performItemClick(gallery.getSelectedView(), page, 0);
                    tapped = true;
                }
            }
        }
        throw new AssertionError(title + ": no home screen within the time allowed");
    }

    private ActivityController<? extends Activity> show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        save(type.getSimpleName(), controller.get().getWindow().getDecorView());
        return controller;
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private void save(String name, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println(png.getName() + ": " + String.join(" | ", texts));
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void printToasts() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
