/*
 * Checks through Robolectric's captured log which of c_2's calls write under its tag, and at which
 * level, under each switch setting.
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
public class c_2Test {

    @After
    public void restoreDefaults() {
        // These switches are static and outlive a test, so they are reset to the starting state
        // that the other test expects.
        c_2.f(true);
        c_2.a(false);
        c_2.c(false);
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(c_2.a);
    }

    @Test
    public void writesDebugAndVerboseOnlyOnceSwitchedOn() {
        c_2.b("hello");
        c_2.a("quiet");
        // At first only the b call is expected to log; the a call is expected to stay silent until
        // a(true).
        assertEquals(1, logs().size());
        assertEquals(Log.DEBUG, logs().get(0).type);
        assertEquals("MCS-->hello", logs().get(0).msg);

        c_2.a(true);
        c_2.a("loud");
        assertEquals(Log.VERBOSE, logs().get(1).type);
        assertEquals("MCS-->loud", logs().get(1).msg);
    }

    @Test
    public void writesNothingOnceSwitchedOff() {
        c_2.f(false);
        c_2.a("v");
        c_2.b("d");
        c_2.c("i");
        c_2.d("w");
        c_2.e("e");
        c_2.a(new Exception("x"));
        assertTrue(logs().isEmpty());
    }
}
