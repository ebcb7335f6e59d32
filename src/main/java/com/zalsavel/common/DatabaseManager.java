/*
 * Opens the app's prebuilt SQLite file through SQLiteOpenHelper after first copying it out of the
 * assets into the app's databases directory when it is not already there. Because the schema ships
 * inside that file, onCreate does nothing and onUpgrade only records the previous version in a
 * file under user data. vacuum compacts the database in one call.
 */
package com.zalsavel.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zalsavel.activity.R;

import java.io.FileNotFoundException;
import java.io.IOException;

public class DatabaseManager extends SQLiteOpenHelper {
    
    public static final int DB_VERSION =  9;
    
    private final Context context ;
    
    public DatabaseManager(Context context, String name) throws IOException{
        
        super(context,name,null,DB_VERSION);
        this.context = context;
        
        StringBuilder dbFilePath = new StringBuilder();
        dbFilePath.append(context.getString(R.string.file_path));
        dbFilePath.append(context.getPackageName());
        dbFilePath.append(context.getString(R.string.databases));
        
        // The copy has to finish before any getReadableDatabase or getWritableDatabase call, since
        // the helper would otherwise open or create a file at this path itself; the super call
        // above does not open the database yet.
        if(!FileCommon.existsFile(dbFilePath.toString(),name)){
            try {
                FileCommon.copyAssetWithThrows( context.getResources().getAssets().open(name),
                        dbFilePath.toString(), name);
            } catch (FileNotFoundException e) {
                // nop
            } catch (IOException e) {
                // could not create file error
                FileCommon.copyAsset(context.getResources().getAssets().open(name),
                        dbFilePath.toString(), name);
            }
        }
       
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FileCommon.writeFile(context.getString(R.string.file_path) +
                context.getPackageName() +
                context.getString(R.string.user_data),
                context.getString(R.string.database_version),
                Integer.toString(oldVersion),false);
    }

    /**
     * バキューム
     */
    public void vacuum() {
        
        SQLiteDatabase db = null;
        
        try{
            db = this.getWritableDatabase();
            SQLiteStatement stmt = db.compileStatement("VACUUM ");
            stmt.execute();
        }finally{
            if(db != null) {
                // Closing here also closes the helper's shared connection; a later get call
                // reopens it.
                db.close();
            }
        }
    }

}
