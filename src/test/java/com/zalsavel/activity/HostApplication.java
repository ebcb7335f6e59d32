package com.zalsavel.activity;

import android.app.Application;

/**
 * The application Robolectric (the host) runs the app in, for every test and the start (robolectric.properties).
 * The app has no Application class of its own; this one only puts the city database where the host opens it.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            CityDb.install(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
