/*
 * Deletes groups of cached image directories under the app's storage path. Each method builds a
 * path from three parts joined without separators: the file_path resource, the package name and an
 * image-directory resource. It then hands the path to FileCommon.deleteDirectory. The methods
 * differ only in the resources they name, covering two, four, two and two directories in turn.
 * DatabaseHelper calls deleteBaibaiDirectory and deleteChintaiDirectory before it retries a failed
 * asset copy.
 */
package com.zalsavel.dbcomm;

import android.content.Context;

import com.zalsavel.activity.R;
import com.zalsavel.common.FileCommon;

import java.io.File;

public class DeleteDirectoryUtil {
    /**
     * Removes the directories named by img_thumb and img_history, one after the other, with no
     * result checked in between.
     */
    public static void deleteChintaiDirectory(Context context) {
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_thumb)));
        
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_history)));
    }
    
    /**
     * Removes four directories: the baibai thumbnail and history directories and their gallery
     * counterparts.
     */
    public static void deleteBaibaiDirectory(Context context) {
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_baibai_thumb)));
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_baibai_history)));
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_baibai_thumb_gallery)));
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_baibai_history_gallery)));
    }

    /**
     * Uses the same pattern for the reform jitsurei thumbnail and history resources.
     */
    public static void deleteReformJitsureiDirectory(Context context) {
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_reform_jitsurei_thumb)));
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_reform_jitsurei_history)));
    }
    
    /**
     * Uses the same pattern for the reform kaisha thumbnail and history resources.
     */
    public static void deleteReformKaishaDirectory(Context context) {
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_reform_kaisha_thumb)));
        FileCommon.deleteDirectory(new File(context
                .getString(R.string.file_path)
                + context.getPackageName()
                + context.getString(R.string.img_reform_kaisha_history)));
    }
}
