/*
 * Robolectric tests of the module's version lookups, file deletion and storage-permission
 * handling, driven through a UniPage host. Permissions start ungranted in each test, so a test
 * grants what it needs before calling. Requests go through the stub XXPermissions. It answers from
 * the permissions granted at call time and from the shouldShowRequestPermissionRationale flag.
 */
package com.brasadex.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.brasadex.file.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxPluginModuleTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private UniPage page;
    private final List<Object> callbacks = new ArrayList<>();

    @Before
    public void openPage() {
        page = Robolectric.buildActivity(UniPage.class).setup().get();
    }

    private void grant(String... permissions) {
        shadowOf(page.getApplication()).grantPermissions(permissions);
    }

    private static JSONObject options(String key, String value) {
        JSONObject options = new JSONObject();
        options.put(key, value);
        return options;
    }

    @Test
    public void versionsComeFromTheManifest() {
        // These expected numbers must change whenever the manifest's version does.
        assertEquals(118, page.module.getVersionCode(new JSONObject()).getIntValue("code"));
        assertEquals("1.1.8", page.module.getVersionName(new JSONObject()).getString("name"));
    }

    @Test
    public void deleteFileDeletesTheFileAndReportsWhetherItDid() throws Exception {
        grant(READ, WRITE);
        File file = new File(page.getFilesDir(), "a.txt");
        assertTrue(file.createNewFile());

        page.module.deleteFile(options("filePath", file.getPath()), callbacks::add);
        // The second call on the now missing file checks that a failed delete still calls back,
        // with result false.
        page.module.deleteFile(options("filePath", file.getPath()), callbacks::add);

        assertFalse(file.exists());
        assertEquals("[{\"result\":true}, {\"result\":false}]", callbacks.toString());
    }

    @Test
    public void deleteCacheDirRemovesTheTemporaryFolderWithItsContent() throws Exception {
        grant(READ, WRITE);
        File temp = new File(FileUtil.getTempDir(page));
        // getTempDir itself creates the folder. Adding a nested folder and file checks that the
        // deletion is recursive.
        assertTrue(new File(temp, "sub").mkdirs());
        assertTrue(new File(temp, "sub/a.jpg").createNewFile());

        page.module.deleteCacheDir(new JSONObject(), callbacks::add);

        assertFalse(temp.exists());
        assertEquals("[{\"result\":true}]", callbacks.toString());
    }

    @Test
    public void storageRefusalToastsAndOpensSettingsOnlyWhenRefusedForGood() {
        ShadowActivity shadow = shadowOf(page);
        // With the rationale flag true and storage ungranted, the stub reports a denial that is
        // not permanent. The module is expected to show only the first toast and open nothing.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        page.module.deleteFile(options("filePath", "/none"), callbacks::add);
        assertTrue(ShadowToast.showedToast("\u83b7\u53d6\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650\u5931\u8d25"));
        assertNull(shadow.getNextStartedActivity());

        // With the rationale flag false, the stub reports the denial as permanent. The module then
        // shows the second toast and opens the app details settings page.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        page.module.deleteCacheDir(new JSONObject(), callbacks::add);
        assertTrue(ShadowToast.showedToast("\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());

        // With only READ granted, the stub calls onGranted with all set to false, then onDenied
        // for WRITE. The test expects the third toast text, and no callback across all three
        // calls.
        grant(READ);
        page.module.deleteFile(options("filePath", "/none"), callbacks::add);
        assertTrue(ShadowToast.showedToast("\u83b7\u53d6\u90e8\u5206\u6743\u9650\u6210\u529f\uff0c\u8bf7\u6388\u4e88\u8bfb\u5199\u50a8\u5b58\u5361\u6743\u9650"));
        assertTrue(callbacks.isEmpty());
    }
}
