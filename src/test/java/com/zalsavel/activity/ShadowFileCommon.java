package com.zalsavel.activity;

import android.content.Context;
import com.zalsavel.common.FileCommon;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app looks for its databases under /data/data/&lt;package&gt;/databases/, where SQLiteOpenHelper keeps them on a
 * phone. Under Robolectric (the host) the app's data folder is elsewhere; this shadow looks there instead.
 */
@Implements(FileCommon.class)
public class ShadowFileCommon {
    @Implementation
    public static boolean existsFile(String dir, String name) {
        Context c = RuntimeEnvironment.getApplication();
        String device = c.getString(R.string.file_path) + c.getPackageName();
        if (dir.startsWith(device)) {
            dir = c.getDataDir().getPath() + dir.substring(device.length());
        }
        return new File(dir, name).exists();
    }
}
