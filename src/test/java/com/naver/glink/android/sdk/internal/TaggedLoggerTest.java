/*
 * Checks TaggedLogger's output as recorded by Robolectric's ShadowLog under the tag "Test", and
 * how GlinkSdk's debug mode gates debug and info lines and the handling of a bad format.
 */
package com.naver.glink.android.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.util.Log;

import com.naver.glink.android.sdk.GlinkSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.IllegalFormatException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaggedLoggerTest {
    private final TaggedLogger logger = TaggedLogger.forTag("Test");

    @Before
    public void setUp() {
        GlinkSdk.init(RuntimeEnvironment.getApplication(), 1, 0);
    }

    @Test
    public void longDebugOutputIsSplitIn3000Characters() {
        GlinkSdk.setDebugMode(true);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 7000; i++) {
            text.append((char) ('a' + i % 26));
        }
        logger.debug(text.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Test");
        // Worked example: 7000 characters give five records, of which the middle three are the
        // chunks, 3000 + 3000 + 1000; the first and last records are not checked.
        assertEquals(5, logs.size());
        assertEquals(3000, logs.get(1).msg.length());
        assertEquals(3000, logs.get(2).msg.length());
        assertEquals(text.substring(6000), logs.get(3).msg);

        Intent intent = new Intent();
        intent.putExtra("a", 1);
        assertEquals("{a = 1,}", logger.intentExtrasToString(intent));
        logger.info("n=%d", 3);
        // Index 5 is the record after the five debug ones, so info is written while debug mode is
        // on.
        assertEquals("n=3", ShadowLog.getLogsForTag("Test").get(5).msg);
    }

    @Test
    public void debugIsSilentOutsideDebugModeAndWarningsAlwaysShow() {
        logger.debug("hidden %s", "x");
        logger.info("hidden");
        logger.warn("disk %s", "low");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Test");
        // With debug mode off only the warning is recorded, prefixed "[WARN] ".
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("[WARN] disk low", logs.get(0).msg);
    }

    @Test
    public void formatPassesABadFormatThroughOnlyInDebugMode() {
        GlinkSdk.setDebugMode(true);
        // "%d" with a String argument is a conversion error; in debug mode the pattern comes back
        // as is, otherwise the IllegalFormatException reaches the caller.
        assertEquals("%d", logger.format("%d", "x"));
        GlinkSdk.setDebugMode(false);
        assertThrows(IllegalFormatException.class, () -> logger.format("%d", "x"));
    }
}
