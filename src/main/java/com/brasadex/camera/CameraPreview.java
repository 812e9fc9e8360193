/*
 * Shows a live camera preview on a SurfaceView. The constructor registers this view for its own
 * surface callbacks, which start the preview when the surface appears and restart it after each
 * size or format change. release stops the preview and frees the camera. The camera is handed in
 * by the caller and every path checks it for null, so a missing camera only leaves the surface
 * blank.
 */
package com.brasadex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览界面
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = CameraPreview.class.getSimpleName();
    private Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // Without this registration the surface events never reach the camera, and no preview ever
        // starts.
        getHolder().addCallback(this);
    }

    /**
     * 打开相机，打不开时返回 null
     */
    public static Camera getCameraInstance() {
        try {
            return Camera.open();
        } catch (Exception e) {
            Log.e(TAG, "camera not available", e);
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped before it is started again so that it picks up the changed
        // surface.
        if (mCamera == null || holder.getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // 预览尚未开始
        }
        startPreview(holder);
    }

    /**
     * Nothing is freed here, so the owner must call release itself.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "Error setting camera preview: " + e.getMessage(), e);
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void release() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
