/*
 * Checks that ImageUtil.imageToBase64 gives the file's bytes encoded with Android Base64, and
 * gives null for an empty path or a missing file.
 */
package com.brasadex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    @Test
    public void givesTheFileBytesAsBase64() throws Exception {
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        File file = File.createTempFile("img", ".jpg");
        Files.write(file.toPath(), bytes);

        // Decoding the result must give back exactly the bytes written.
        assertArrayEquals(bytes, Base64.decode(ImageUtil.imageToBase64(file.getPath()), Base64.DEFAULT));
    }

    @Test
    public void givesNullForAnEmptyPathOrAMissingFile() {
        assertNull(ImageUtil.imageToBase64(""));
        assertNull(ImageUtil.imageToBase64("/no/such/image.jpg"));
    }
}
