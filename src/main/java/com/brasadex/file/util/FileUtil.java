/*
 * File helpers around the plugin's temporary folder. They find that folder, delete single files or
 * whole trees, copy a file into a folder, and turn a File into a FileInfo whose modified time is
 * formatted as text.
 */
package com.brasadex.file.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brasadex.file.bean.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    /**
     * 插件的临时目录，位于应用自己的外部缓存目录中，以分隔符结尾
     */
    public static String getTempDir(Context context) {
        File dir = new File(context.getExternalCacheDir(), "temp");
        // mkdirs gives false when the folder already exists, so its result is not used. The
        // returned path ends in a separator so that callers can append a name directly.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * 删除目录及其下所有内容
     */
    public static boolean deleteCacheDir(File dir) {
        // The walk is depth first, because delete only removes empty folders. A plain file has no
        // listing and is deleted directly. The first failure stops the walk and leaves the rest in
        // place.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteCacheDir(child)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void copyFile(File source, String dir, String name) {
        try (InputStream is = new FileInputStream(source);
             OutputStream os = new FileOutputStream(dir + name)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FileInfo getFileInfoFromFile(File file) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return new FileInfo(file.getName(), file.getAbsolutePath(), formatter.format(new Date(file.lastModified())));
    }
}
