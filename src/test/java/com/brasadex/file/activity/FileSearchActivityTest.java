/*
 * Robolectric tests for the file search screen that chooseFile opens. The screen searches in the
 * background behind a loading dialog, then lists matching files newest first. Tapping a row
 * returns a copy of that file placed in the temp folder. The test files are written with chosen
 * ages so that both age and extension decide which files appear.
 */
package com.brasadex.file.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brasadex.file.util.FileUtil;
import com.brasadex.taxplugin.R;
import com.brasadex.uniplugin.UniPage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FileSearchActivityTest {
    /**
     * DAY is kept long so that 100 * DAY (8,640,000,000 ms) does not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** A file of shared storage, which the screen finds above the app's external files folder. */
    private static File file(Activity activity, String path, long age) throws Exception {
        File root = activity.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
        // The result is asserted because a wrong age would silently change the ordering and
        // filtering under test.
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
        return file;
    }

    /** Waits for the background search, until the loading dialog closes. */
    private static RecyclerView list(FileSearchActivity screen) throws Exception {
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loop polls up to 500 times at 10 ms, about five seconds. Each round idles the main
        // looper so that main-thread work queued by the search can run and close the dialog.
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        RecyclerView list = screen.findViewById(R.id.rv_file);
        // An explicit measure and layout at 1080x1920 makes the RecyclerView create its row views,
        // so they can be counted and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void chooseFileListsRecentMatchesNewestFirstAndReturnsACopyOfTheTappedOne() throws Exception {
        UniPage page = Robolectric.buildActivity(UniPage.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file(page, "Documents/a.pdf", 2 * DAY);
        File newest = file(page, "Documents/b.docx", DAY);
        file(page, "Documents/old.pdf", 100 * DAY);
        file(page, "Documents/c.txt", 0);
        // Besides c.txt (wrong extension) and old.pdf (100 days old), d.pdf under temp_reports is
        // expected to be left out, though its age and extension match.
        file(page, "temp_reports/d.pdf", 0);
        List<Object> callbacks = new ArrayList<>();
        JSONObject options = new JSONObject();
        options.put("extensions", "pdf,doc,docx");

        page.module.chooseFile(options, callbacks::add);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        FileSearchActivity screen = Robolectric.buildActivity(FileSearchActivity.class, started.intent).setup().get();
        RecyclerView list = list(screen);

        // Only b.docx (1 day old) and a.pdf (2 days old) remain, with the newer one at the top.
        assertEquals(2, list.getChildCount());
        assertEquals("b.docx", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("a.pdf", ((TextView) list.getChildAt(1).findViewById(R.id.tv_file_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The copy keeps the original name, sits directly in the temp folder, and must have the
        // source's bytes.
        String copy = FileUtil.getTempDir(screen) + "b.docx";
        assertEquals("[{\"filePath\":\"" + copy + "\"}]", callbacks.toString());
        assertArrayEquals(Files.readAllBytes(newest.toPath()), Files.readAllBytes(new File(copy).toPath()));
    }

    @Test
    public void withNothingMatchingTheEmptyViewShowsAndBackCloses() throws Exception {
        // No pdf is written here, so the list holds only the empty-view row, which has no file
        // name view.
        Intent intent = new Intent().putExtra("extensions", "pdf");
        FileSearchActivity screen = Robolectric.buildActivity(FileSearchActivity.class, intent).setup().get();

        RecyclerView list = list(screen);

        assertEquals(1, list.getChildCount());
        assertNull(list.getChildAt(0).findViewById(R.id.tv_file_name));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
