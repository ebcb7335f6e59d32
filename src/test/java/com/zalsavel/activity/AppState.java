package com.zalsavel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.zalsavel.common.CommonCanshu;
import com.zalsavel.common.ToastUtil;
import com.zalsavel.stubs.LocationSetting;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the start-up and home tests share. Robolectric keeps the app's classes loaded from one test to the next,
 * so the static state the app keeps (CommonCanshu's city and picture mode, ToastUtil's one toast) is put back
 * before each test, with the city database in place and no location set.
 */
final class AppState {
    private AppState() {
    }

    static void reset(Context context) throws Exception {
        CommonCanshu.cityname = "选择城市";
        CommonCanshu.cityid = -11;
        CommonCanshu.picture = true;
        CommonCanshu.address = null;
        CommonCanshu.lon = 0;
        CommonCanshu.lat = 0;
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        System.clearProperty(LocationSetting.PROPERTY);
    }

    /** Runs the main looper, letting the app's own threads work, until done holds; 5 s at most. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
