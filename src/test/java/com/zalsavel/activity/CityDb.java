package com.zalsavel.activity;

import android.content.Context;
import com.zalsavel.common.EnsenEkiMasterDao;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/**
 * The host's part of the city database. On a phone DatabaseManager copies assets/zalsavelDB.db to
 * /data/data/&lt;package&gt;/databases/, the folder SQLiteOpenHelper then opens it from. Under Robolectric that
 * folder is &lt;temp&gt;/&lt;package&gt;-dataDir/databases/, so the host puts the shipped file there before the app
 * starts. EnsenEkiMasterDao keeps its DatabaseManager in a static field, which would outlive a test's
 * application; it is dropped here too.
 */
final class CityDb {
    private CityDb() {
    }

    static void install(Context context) throws IOException, ReflectiveOperationException {
        File db = context.getDatabasePath("zalsavelDB.db");
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("zalsavelDB.db");
                OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        }
        Field con = EnsenEkiMasterDao.class.getDeclaredField("con");
        con.setAccessible(true);
        con.set(null, null);
    }
}
