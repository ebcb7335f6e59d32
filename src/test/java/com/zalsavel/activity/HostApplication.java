package com.zalsavel.activity;

import android.app.Application;
import android.os.Environment;
import java.nio.file.Paths;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The application Robolectric (the host) runs the app in, for every test and the start (robolectric.properties).
 * The app has no Application class of its own; this one only gives the host a device's layout: the city database
 * where the host opens it, and a mounted SD card at /sdcard, the folder that the app's clear-cache names.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        try {
            CityDb.install(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
