/*
 * Checks the logger under Robolectric by reading back, through ShadowLog, what it wrote under its
 * default tag: debug is written by default, verbose only once switched on, and nothing at any
 * level once logging is switched off.
 */
package com.heytap.mcssdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class cTest {

    /**
     * f(true) turns every level on, so verbose and info are switched back off to restore the
     * static defaults the first test relies on.
     */
    @After
    public void restoreDefaults() {
        c.f(true);
        c.a(false);
        c.c(false);
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(c.a);
    }

    @Test
    public void writesDebugAndVerboseOnlyOnceSwitchedOn() {
        c.b("hello");
        c.a("quiet");
        assertEquals(1, logs().size());
        assertEquals(Log.DEBUG, logs().get(0).type);
        assertEquals("MCS-->hello", logs().get(0).msg);

        c.a(true);
        c.a("loud");
        assertEquals(Log.VERBOSE, logs().get(1).type);
        assertEquals("MCS-->loud", logs().get(1).msg);
    }

    @Test
    public void writesNothingOnceSwitchedOff() {
        c.f(false);
        c.a("v");
        c.b("d");
        c.c("i");
        c.d("w");
        c.e("e");
        c.a(new Exception("x"));
        assertTrue(logs().isEmpty());
    }
}
