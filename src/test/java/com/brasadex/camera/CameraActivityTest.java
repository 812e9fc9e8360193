/*
 * Robolectric tests for the camera screen opened by the module's takePhoto. The JpegCamera shadow
 * hands the picture callback a generated JPEG, so a capture has real bytes to compress. Each test
 * opens the host page and grants camera and storage. It then builds the screen from the intent
 * takePhoto started, drives its buttons, and checks the output path the screen sets as its result.
 */
package com.brasadex.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.brasadex.file.util.FileUtil;
import com.brasadex.taxplugin.R;
import com.brasadex.uniplugin.UniPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

    /** Stands in for the device: Robolectric's camera hands the picture callback no bytes. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called, synchronously, with a null camera; the shutter and
            // raw callbacks are never called.
            jpeg.onPictureTaken(photo(), null);
        }
    }

    /** A noisy 800x600 JPEG, well over the compressor's 100 KB. */
    static byte[] photo() {
        int[] pixels = new int[800 * 600];
        // The fixed seed gives the same picture on every run. Random colours at quality 100 leave
        // JPEG little to squeeze, so the bytes stay large.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 800, 600, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return bytes.toByteArray();
    }

    private UniPage page;
    private ShadowActivity.IntentForResult started;
    private final List<Object> callbacks = new ArrayList<>();
    private CameraActivity camera;
    private ShadowActivity shadow;

    /** Opens the screen as the module's takePhoto does, with camera and storage granted. */
    @Before
    public void openScreen() {
        page = Robolectric.buildActivity(UniPage.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.module.takePhoto(new JSONObject(), callbacks::add);
        // The intent takePhoto started is replayed into a real CameraActivity and kept, so its
        // result can later be fed back to the page.
        started = shadowOf(page).getNextStartedActivityForResult();
        camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        shadow = shadowOf(camera);
    }

    private File output() {
        // The screen must have finished and put the output file directly inside the temp folder.
        // The separator is re-added because getTempDir's result ends with one.
        assertTrue(camera.isFinishing());
        File output = new File(shadow.getResultIntent().getStringExtra("output"));
        assertEquals(FileUtil.getTempDir(camera), output.getParent() + File.separator);
        return output;
    }

    @Test
    public void captureCallsBackWithCompressedJpegAndDeletesRawCapture() {
        camera.findViewById(R.id.btn_capture).performClick();

        File output = output();
        assertNotNull(BitmapFactory.decodeFile(output.getPath()));
        // An empty pictures folder shows that the raw capture was deleted after compression.
        assertEquals(0, camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, shadow.getResultIntent());
        // Feeding the result back to the page must produce exactly one callback, holding the same
        // path.
        assertEquals("[{\"filePath\":\"" + output.getPath() + "\"}]", callbacks.toString());
    }

    private void pick(File source) {
        camera.findViewById(R.id.btn_album).performClick();
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A null source simulates the picker returning RESULT_OK without any data intent.
        shadow.receiveResult(gallery, Activity.RESULT_OK, source == null ? null : new Intent().setData(Uri.fromFile(source)));
    }

    @Test
    public void albumPickReturnsCompressedCopyAndKeepsSource() throws Exception {
        File source = new File(camera.getFilesDir(), "album.jpg");
        Files.write(source.toPath(), photo());

        pick(source);

        // The input is the same as the capture's, so a smaller output shows that album picks are
        // compressed too, and the source file must survive.
        assertTrue(output().length() < source.length());
        assertTrue(source.isFile());
    }

    @Test
    public void albumPickOfGifReturnsUnchangedCopy() throws Exception {
        // The upper-case extension with JPEG content means that only the file name can mark it as
        // a GIF, so the copy is expected byte for byte.
        File source = new File(camera.getFilesDir(), "moving.GIF");
        Files.write(source.toPath(), photo());

        pick(source);

        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(output().toPath()));
    }

    @Test
    public void albumWithoutDataSetsNoResultAndCancelCloses() {
        pick(null);
        // Without data, no result is set and the screen stays open until cancel is pressed.
        assertNull(shadow.getResultIntent());

        camera.findViewById(R.id.btn_cancel).performClick();
        assertTrue(camera.isFinishing());
    }
}
