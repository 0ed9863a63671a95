/*
 * Checks Main, built to resumed before each test, for the notification channel it registers at
 * start and the storage and memory figures it reports in megabytes. ShadowProcessMemory replaces
 * ActivityManager.getProcessMemoryInfo to give fixed per-process figures, while Robolectric's
 * ShadowActivityManager and ShadowStatFs supply the system memory and file-system numbers.
 */
package com.velvatro.grandchase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Debug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainTest.ShadowProcessMemory.class)
public class MainTest {
    /** Answers for the process as the device does, with 20480 KB of PSS. */
    @Implements(ActivityManager.class)
    public static class ShadowProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // One entry per pid with only dalvikPss set, 20480 KB, which is 20 MB and the system
            // usage figure expected below.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = 20480;
            }
            return infos;
        }
    }

    private Main main;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so anything Main registers while starting is in
        // place.
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    @Test
    public void startRegistersTheNotificationChannel() {
        NotificationChannel channel = main.getSystemService(NotificationManager.class)
                .getNotificationChannel("com.velvatro.grandchaseglobal");
        assertEquals("KOGGameChannel", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertTrue(channel.shouldShowLights());
        assertEquals(Color.GREEN, channel.getLightColor());
        assertArrayEquals(new long[]{100, 200, 100, 200}, channel.getVibrationPattern());
    }

    @Test
    public void nativeCrashReportRegistersTheActivity() {
        assertTrue(main.onInitializeNativeCrashReport());
    }

    @Test
    public void doNativeCrashReachesTheUnityPlayer() {
        main.DoNativeCrash();
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(log -> log.msg.contains("UnitySendMessage null.null(null)")));
    }

    @Test
    public void storageAvailableSpaceIsInWholeMegabytes() {
        ShadowStatFs.registerStats("/data/volume", 5000, 2000, 1000);
        // Worked example: 1000 available blocks of ShadowStatFs's 4096-byte block size are
        // 4,096,000 bytes, about 3.9 MB, expected as a whole 3.
        assertEquals(3, main.GetStorageAvailableSpace("/data/volume"));
    }

    @Test
    public void memoryFiguresAreInMegabytes() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Five bytes over 300 MB still reads as exactly 300, so the figure is rounded down to
        // whole megabytes.
        info.availMem = 300L * 1024 * 1024 + 5;
        info.totalMem = 2048L * 1024 * 1024;
        ActivityManager am = main.getSystemService(ActivityManager.class);
        ((ShadowActivityManager) Shadow.extract(am)).setMemoryInfo(info);

        assertEquals(300.0, main.GetKernalAvailMemory(), 0);
        assertEquals(2048.0, main.GetKernalTotalMemory(), 0);
        assertEquals(20.0, main.GetSystemUsageMemory(), 0);
        Runtime rs = Runtime.getRuntime();
        // The JVM maximum is expected as a whole number of megabytes, by integer division, while
        // the native heap figures below are fractional, divided by 1024.0 squared.
        assertEquals(rs.maxMemory() / (1024 * 1024), main.GetJVMMaximumMemory(), 0);
        // Usage depends on the test JVM, so only a positive value is required.
        assertTrue(main.GetJVMUsageMemory() > 0);
        assertEquals(Debug.getNativeHeapSize() / (1024.0 * 1024.0), main.GetNativeHeapSize(), 0);
        assertEquals(Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0), main.GetNativeHeapAllocatedSize(), 0);
        assertEquals(Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), main.GetNativeHeapFreeSize(), 0);
    }
}
