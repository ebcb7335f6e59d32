/*
 * Opens an SQLite database that is seeded from a bundled asset of the same name, or built from
 * three table definitions when no asset is copied. The constructor runs before anything opens the
 * database: if the file is missing from the app's databases path, it copies the asset there. If
 * that copy fails with an I/O error, two sets of image directories are deleted and the copy is
 * tried once more. The shorter constructors pass a null cursor factory and version 1.
 */
package com.zalsavel.dbcomm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsavel.activity.R;
import com.zalsavel.common.FileCommon;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Version used by the two-argument constructor; passing a higher version through the others
     * leads to onUpgrade.
     */
    private static final int VERSION = 1;
    private Context context;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
        this.context = context;
        // The three parts are joined with no separator added (the file_path resource, the package
        // name, then the databases resource), so any slashes have to come from the resources.
        StringBuilder filePath = new StringBuilder();
        filePath.append(context.getString(R.string.file_path));
        filePath.append(context.getPackageName());
        filePath.append(context.getString(R.string.databases));
        // The copy happens only when the file is absent, so this constructor never overwrites an
        // existing database with the asset.
        if (!FileCommon.existsFile(filePath.toString(), name)) {
            try {
                FileCommon.copyAssetWithThrows(context.getResources()
                        .getAssets().open(name), filePath.toString(), name);
            } catch (FileNotFoundException e) {
                System.out.println(e.getMessage());
            } catch (IOException e) {
                System.out.println(e.getMessage());
                DeleteDirectoryUtil.deleteBaibaiDirectory(context);
                DeleteDirectoryUtil.deleteChintaiDirectory(context);
                try {
                    FileCommon.copyAsset(context.getResources().getAssets()
                            .open(name), filePath.toString(), name);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, VERSION);
    }

    /**
     * Builds three tables. Every column is varchar(20) except the autoincrement integer key, and
     * SQLite does not enforce that length, so longer values are still stored. IF NOT EXISTS keeps
     * the statements from failing when a copied asset already holds a table of the same name.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("chuangjian创建数据库");
        StringBuffer sb = new StringBuffer();//小区实体
        sb.append("CREATE TABLE IF NOT EXISTS xiaoqushiqu (xiaoquid integer primary key autoincrement");
        sb.append(", sqid varchar(20)");
        sb.append(", sqming varchar(20)");
        sb.append(", blockid varchar(20)");
        sb.append(", zqname varchar(20)");
        sb.append(", estateid varchar(20)");
        sb.append(", estatename varchar(20)");
        sb.append(", addr varchar(20)");
        sb.append(", resaleCount varchar(20)");
        sb.append(", rentCount varchar(20)");
        sb.append(", resaleAvgPrice varchar(20)");
        sb.append(", rentAvgPrice varchar(20)");
        sb.append(", leixing varchar(20)");
        sb.append(", completion varchar(20)");
        sb.append(", lon varchar(20)");
        sb.append(", lat varchar(20)");
        sb.append(", photoURL varchar(20)");
        sb.append(", sourceId varchar(20)");
        sb.append(", time varchar(20)");
        sb.append(", scOrls varchar(20)");
        sb.append(")");
        
        StringBuffer xf = new StringBuffer();//新房实体
        xf.append("CREATE TABLE IF NOT EXISTS xinfangshiqu (xinfangid integer primary key autoincrement");
        xf.append(", sqid varchar(20)");
        xf.append(", sqming varchar(20)");
        xf.append(", blockid varchar(20)");
        xf.append(", zqname varchar(20)");
        xf.append(", estateid varchar(20)");
        xf.append(", estatename varchar(20)");
        xf.append(", addr varchar(20)");
        xf.append(", price varchar(20)");
        xf.append(", address varchar(20)");
        xf.append(", flatType varchar(20)");
        xf.append(", photoURL varchar(20)");
        xf.append(", kpTime varchar(20)");
        xf.append(", jfTime varchar(20)");
        xf.append(", recordNum varchar(20)");
        xf.append(", photoNum varchar(20)");
        xf.append(", voiceNum varchar(20)");
        xf.append(", lon varchar(20)");
        xf.append(", lat varchar(20)");
        xf.append(", photoURL1 varchar(20)");
        xf.append(", sourceId varchar(20)");
        xf.append(", time varchar(20)");
        xf.append(", scOrls varchar(20)");
        xf.append(")");
        
        StringBuffer sbz = new StringBuffer();//租房表
        sbz.append("CREATE TABLE IF NOT EXISTS zufangbiao (zufangOresfid integer primary key autoincrement");
        sbz.append(", dizhi varchar(20)");
        sbz.append(", estateid varchar(20)");
        sbz.append(", estatename varchar(20)");
        sbz.append(", addr varchar(20)");
        sbz.append(", flatType varchar(20)");
        sbz.append(", photoTiny varchar(20)");
        sbz.append(", faceto varchar(20)");
        sbz.append(", price varchar(20)");
        sbz.append(", type varchar(20)");
        sbz.append(", decoration varchar(20)");
        sbz.append(", lon varchar(20)");
        sbz.append(", lat varchar(20)");
        sbz.append(", photoURL varchar(20)");
        sbz.append(", sourceId varchar(20)");
        sbz.append(", time varchar(20)");
        sbz.append(", tiaojian varchar(20)");
        sbz.append(", rts varchar(20)");
        sbz.append(", scorls varchar(20)");
        sbz.append(", avgprice varchar(20)");
        sbz.append(", flating varchar(20)");
        sbz.append(", body varchar(20)");
        sbz.append(")");
        System.out.println(sb.toString()+"------sb");
        System.out.println(xf.toString()+"------xf");
        System.out.println(sbz.toString()+"------sbz");
        // The three statements are independent, since no table refers to another, so their order
        // does not matter.
        db.execSQL(sb.toString());//小区
        db.execSQL(xf.toString());//新房
        db.execSQL(sbz.toString());//租房
    }

    /**
     * Empty, so raising the version passed to the constructor leaves existing tables and data as
     * they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
