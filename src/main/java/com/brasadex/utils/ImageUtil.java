/*
 * Reads a file at a given path and returns its bytes as a Base64 string, or null on failure.
 */
package com.brasadex.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    public static String imageToBase64(String imgPath){
        if(TextUtils.isEmpty(imgPath)){
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        // Stays null unless encoding finishes, so any exception while opening, reading or encoding
        // makes the method return null, just as an empty path does.
        String result = null;
        try{
            is = new FileInputStream(imgPath);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data,Base64.DEFAULT);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The stream is still null if opening failed, so only an opened stream is closed.
            if(null !=is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
