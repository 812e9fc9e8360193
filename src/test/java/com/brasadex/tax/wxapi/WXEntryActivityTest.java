/*
 * Checks that both callback screens are declared exported in the manifest, so that another app can
 * start them, and that each one is finishing once it is set up.
 */
package com.brasadex.tax.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void callbackScreensAreExportedForWeChatAndOpen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<?> screen : new Class<?>[] {WXEntryActivity.class, WXPayEntryActivity.class}) {
            // getActivityInfo throws when a screen is missing from the manifest, so the test also
            // fails in that case.
            assertTrue(pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0).exported);
        }
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }
}
