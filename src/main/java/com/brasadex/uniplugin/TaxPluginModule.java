/*
 * Exposes native functions to uni-app JavaScript. The version lookups return JSON directly. File
 * deletion, photo capture and file picking first request storage permission (and, for photos,
 * camera permission) through XXPermissions. The two deletions reply from inside the permission
 * callback. Capture and picking instead launch CameraActivity or FileSearchActivity for a result
 * and keep the JS callback in a shared field. onActivityResult later reads the path from the
 * result's "output" extra and hands it to that stored callback, so a capture or pick must be
 * started before its result arrives.
 */
package com.brasadex.uniplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brasadex.camera.CameraActivity;
import com.brasadex.file.activity.FileSearchActivity;
import com.brasadex.file.util.FileUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class TaxPluginModule extends UniModule {
    String TAG = "TaxPluginModule";

    /**
     * Set by takePhoto and chooseFile and read in onActivityResult. Each call replaces the
     * previous callback, so only the most recent request's callback receives a path.
     */
    private JSCallback jsCallback;

    // uni/getVersionCode
    @UniJSMethod(uiThread = false)
    public JSONObject getVersionCode(JSONObject options) {
        // Looks up this app's own package through the SDK instance's context. If
        // NameNotFoundException is thrown, versionCode stays 0 and the result is {"code":0}; a
        // package at version code 118 would give {"code":118}.
        PackageManager pm = mUniSDKInstance.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        int versionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(mUniSDKInstance.getContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject data = new JSONObject();
        data.put("code", versionCode);
        return data;
    }

    @UniJSMethod(uiThread = false)
    public JSONObject getVersionName(JSONObject options) {
        // Same lookup as getVersionCode, but it reports versionName under "name". On
        // NameNotFoundException, versionName stays null.
        Context context = mUniSDKInstance.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject data = new JSONObject();
        data.put("name", versionName);
        return data;
    }

    // uni.deleteFile
    @UniJSMethod(uiThread = false)
    public void deleteFile(JSONObject options, UniJSCallback callback) {
        final Context context = mUniSDKInstance.getContext();
        // Only onGranted with every permission granted reaches the callback. A partial grant or a
        // denial ends with a toast and no reply to JavaScript.
        XXPermissions.with(context)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted;
                        // in that case the file is left untouched.
                        if (all) {
                            JSONObject data = new JSONObject();
                            // Expects the path under "filePath" in options. "result" carries
                            // whatever FileUtil.deleteFile returns.
                            boolean flag = FileUtil.deleteFile(new File(options.getString("filePath")));
                            data.put("result", flag);
                            callback.invoke(data);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u8bf7\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never marks a permanent denial; only then is the user also sent to the
                        // app's system permission settings.
                        if (never) {
                            Toast.makeText(context, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // uni/deleteCacheDir
    @UniJSMethod(uiThread = false)
    public void deleteCacheDir(JSONObject options, UniJSCallback callback) {
        // Same permission flow as deleteFile, but the target is the directory FileUtil.getTempDir
        // returns for this context, and options is never read.
        final Context context = mUniSDKInstance.getContext();
        XXPermissions.with(context)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            JSONObject data = new JSONObject();
                            String cacheDir = FileUtil.getTempDir(context);
                            boolean flag = FileUtil.deleteCacheDir(new File(cacheDir));
                            data.put("result", flag);
                            callback.invoke(data);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u8bf7\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(context, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // uni/takePhoto
    @UniJSMethod(uiThread = true)
    public void takePhoto(JSONObject options, UniJSCallback callback) {
        // Stored before launching so that onActivityResult can answer this request once
        // CameraActivity returns.
        this.jsCallback = callback;
        final Context context = mUniSDKInstance.getContext();
        _takePhoto(context);
    }

    /**
     * Requires both CAMERA and the storage group. Only a full grant launches CameraActivity, using
     * TAKE_PHOTO_REQUEST_CODE so that its result is routed to onActivityResult.
     */
    private void _takePhoto(final Context context) {
        // 申请多个权限
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The context is cast to Activity to start it for a result, so this
                            // path requires the SDK instance's context to be an Activity.
                            Intent intent = new Intent(context, CameraActivity.class);
                            ((Activity) context).startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u8bf7\u6388\u4e88\u76f8\u673a\u3001\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On a permanent denial the settings page is opened. Otherwise only a
                        // failure toast is shown, and the stored callback is never invoked.
                        if (never) {
                            Toast.makeText(context, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u76f8\u673a\u3001\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u76f8\u673a\u3001\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    // uni.chooseFile
    @UniJSMethod(uiThread = true)
    public void chooseFile(JSONObject options, UniJSCallback callback) {
        // options must contain an "extensions" string, which is passed unchanged to the picker.
        // The callback is stored as in takePhoto.
        this.jsCallback = callback;
        final Context context = mUniSDKInstance.getContext();
        _chooseFile(context, options.getString("extensions"));
    }

    private void _chooseFile(final Context context, final String extensions) {
        XXPermissions.with(context)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(context, FileSearchActivity.class);
                            // FileSearchActivity receives the filter under the same "extensions"
                            // key and is started with CHOOSE_FILE_REQUEST_CODE, so its result
                            // reaches onActivityResult.
                            intent.putExtra("extensions", extensions);
                            ((Activity) context).startActivityForResult(intent, CHOOSE_FILE_REQUEST_CODE);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u8bf7\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(context, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650", Toast.LENGTH_SHORT).show();
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Toast.makeText(context, "\u83b7\u53d6\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static final int OPEN_GALLERY_REQUEST_CODE = 0;

    /**
     * Values 1 and 2 let onActivityResult recognise results from CameraActivity and
     * FileSearchActivity. Any other code falls through to the base class.
     */
    public static final int TAKE_PHOTO_REQUEST_CODE = 1;

    public static final int CHOOSE_FILE_REQUEST_CODE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture and pick results are handled the same way, so both activities must return the
        // path as a string extra named "output".
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
            case CHOOSE_FILE_REQUEST_CODE:
                // A null Intent produces no callback. resultCode is not consulted, so any non-null
                // Intent is treated as a result.
                if (data != null) {
                    // Throws NullPointerException if the Intent has no extras or no "output"
                    // string, rather than invoking the callback with a null path.
                    String filePath = Objects.requireNonNull(Objects.requireNonNull(data.getExtras()).getString("output"));
                    JSONObject res = new JSONObject();
                    res.put("filePath", filePath);
                    // Sends {"filePath": path} to whichever callback the latest takePhoto or
                    // chooseFile call stored.
                    jsCallback.invoke(res);
                }
                break;
            default:
                // Other request codes, including 0, are left to the base module.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
