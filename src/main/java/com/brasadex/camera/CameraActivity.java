/*
 * Shows a live camera preview and returns a compressed image to the caller, taken either from the
 * camera or picked from the gallery. onCreate opens the camera, puts a CameraPreview in the layout
 * and wires the album, capture and cancel buttons to onClick. A capture delivers JPEG bytes to
 * mPictureCallback, which writes them to a new file. A gallery pick comes back in onActivityResult
 * as a content Uri, which is resolved to a file path. Both paths run the same Luban compression
 * into mStorageDir and, on success, finish with RESULT_OK and the compressed file's absolute path
 * in the "output" extra.
 */
package com.brasadex.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.brasadex.taxplugin.R;
import com.brasadex.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 自定义的照相机界面
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    public static final int TAKE_PHOTO_REQUEST_CODE = 0x01;
    public static final int OPEN_GALLERY_REQUEST_CODE = 0x00;
    private static final String TAG = CameraActivity.class.getSimpleName();
    private Camera mCamera;
    private CameraPreview mPreview;
    private String mStorageDir;
    private Context mContext;

    /**
     * Receives the JPEG image because takePicture passes this as its third callback. The bytes are
     * saved unchanged to a fresh file from createImageFile, and that file is the compression
     * input. An IOException from creating or writing the file is only logged, so the activity
     * stays open and no result is set.
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {//相机拍照后回调函数
            //使用luban 压缩
            try {
                File photoFile = FileUtil.createImageFile(mContext);
                // The decoded bitmap serves only to print the image's width and height; the file
                // is written from the original bytes, not from this bitmap.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                System.err.println(bitmap.getWidth() + "-" + bitmap.getHeight());

                // Try-with-resources closes the stream before Luban is set up, so compression
                // reads the complete JPEG.
                try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                    fos.write(data);
                }

                Luban.Builder builder = Luban.with(mContext);
                builder.load(photoFile);
                // Sets the size, in kilobytes, below which Luban leaves a file uncompressed.
                builder.ignoreBy(100);
                builder.setTargetDir(mStorageDir);
                // The filter decides which paths Luban compresses: an empty path, or one ending in
                // .gif in any letter case, is left as it is.
                builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
                builder.setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Once the compressed copy exists in mStorageDir, the raw capture is
                        // removed so only the output file remains.
                        photoFile.delete();
                        Intent intent = new Intent();
                        // Callers read the result under the key "output"; the gallery path uses
                        // the same key.
                        intent.putExtra("output", file.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.err.println(e.toString());
                    }
                });
                builder.launch();

            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera);

        // Holds the activity itself; both compression builders use it as their context.
        this.mContext = this;
        // This FileUtil is com.brasadex.file.util's, not the imported com.brasadex.utils one; the
        // directory is passed to the builder in both the camera and gallery paths.
        this.mStorageDir = com.brasadex.file.util.FileUtil.getTempDir(getApplicationContext());

        // Create an instance of Camera
        mCamera = CameraPreview.getCameraInstance();

        // Create our Preview view and set it as the content of our activity.
        mPreview = new CameraPreview(this, mCamera);
        // set the camera window layout
        FrameLayout preview = findViewById(R.id.camera_preview);
        preview.addView(mPreview);

        initView();

    }

    private void initView() {
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_capture).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Camera cleanup on exit goes through the preview, not through mCamera directly.
        mPreview.release();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_album) {
            openGallery();
        } else if (id == R.id.btn_capture) {
            // When mCamera is null the capture button does nothing, and any exception from
            // takePicture is printed rather than ending the activity.
            if (mCamera != null) {
                try {
                    mCamera.takePicture(null, null, mPictureCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }


    /**
     * 打开相册，选择图片
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; a null data Intent, as a cancelled pick can deliver,
        // skips compression. Other request codes go to the superclass.
        if (requestCode == OPEN_GALLERY_REQUEST_CODE) {
            if (data != null) {
                Uri originalUri = data.getData();
                System.err.println("uri=" + Objects.requireNonNull(originalUri).toString());
                // The content Uri is resolved to a filesystem path because Luban is loaded with a
                // File. The picked file is used in place, so onSuccess here deletes nothing.
                String strImagePath = FileUtil.getRealPathFromUri(this, originalUri);
                System.err.println("imagePath=" + strImagePath);

                Luban.Builder builder = Luban.with(mContext);
                builder.load(new File(strImagePath));
                builder.ignoreBy(100);
                builder.setTargetDir(mStorageDir);
                builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
                builder.setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Intent intent = new Intent();
                        intent.putExtra("output", file.getAbsolutePath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.err.println(e.toString());
                    }
                });
                builder.launch();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
