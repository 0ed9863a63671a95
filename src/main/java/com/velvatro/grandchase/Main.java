/*
 * Extends the Unity player activity. On Android O and later it registers a notification channel in
 * onCreate. It can register a native crash handler on request, and it exposes public methods that
 * report free storage and process, JVM, system and native-heap memory in megabytes. The remaining
 * lifecycle overrides only call their superclass methods.
 */
package com.velvatro.grandchase;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.StatFs;
import android.util.Log;

import com.velvatro.nativehandler.NativeCrashHandler;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Main extends UnityPlayerActivity implements ComponentCallbacks2 {
    /**
     * Equals 1,048,576 bytes. It is a long, so dividing a long by it truncates to whole megabytes.
     */
    private static final long MEGA_BYTE = 1024 * 1024;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // NotificationChannel exists only from API 26. Creating a channel that already exists with
        // the same values changes nothing, so running this on every onCreate is allowed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);

            NotificationChannel channelMessage =
                    new NotificationChannel("com.velvatro.grandchaseglobal", "KOGGameChannel", NotificationManager.IMPORTANCE_DEFAULT);
            channelMessage.setDescription("KOGGameChannel");
            channelMessage.enableLights(true);
            channelMessage.setLightColor(Color.GREEN);
            channelMessage.enableVibration(true);
            // Vibration patterns alternate delay and vibrate times, so this waits 100 ms, vibrates
            // 200 ms, waits 100 ms and vibrates 200 ms.
            channelMessage.setVibrationPattern(new long[]{100, 200, 100, 200});
            channelMessage.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channelMessage);
            Log.d("Unity", "Success Register Notification Channel.");
        }
    }

    public Main() { }

    public boolean onInitializeNativeCrashReport() {
        NativeCrashHandler nativeCrashHandler = new NativeCrashHandler();
        // Returns the result of registering this activity with NativeCrashHandler.
        return nativeCrashHandler.registerForNativeCrash(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void DoNativeCrash()
    {
        UnityPlayer.UnitySendMessage(null, null, null);
    }

    public int GetStorageAvailableSpace(String path)
    {
        StatFs statFs = new StatFs(path);
        long availCount;
        long size;

        // The long-returning StatFs methods exist only from API 18. Older devices use the int
        // variants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            availCount = statFs.getAvailableBlocksLong();
            size = statFs.getBlockSizeLong();
        } else
        {
            availCount = statFs.getAvailableBlocks();
            size = statFs.getBlockSize();
        }
        // Example: 250,000 free blocks of 4096 bytes is 1,024,000,000 bytes, which integer
        // division turns into 976 MB.
        return (int) (availCount * size / MEGA_BYTE);
    }

    // 시스템이 관리하는 메모리 사용용량
    public double GetSystemUsageMemory() {
        ActivityManager activityManager =
                (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        // Only the current process is queried, so the result array holds one entry.
        int[] pids = new int[] { android.os.Process.myPid() };

        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);

        double usageMemorySum = 0;
        // 앱 구동 프로세스에 대한 메모리 총합 (KB) (메가 바이트 변환)
        for (Debug.MemoryInfo appMi : memoryInfos) {
            // getTotalPss reports kilobytes, so dividing the sum by 1024.0 gives megabytes, e.g.
            // 204,800 KB gives 200.0.
            usageMemorySum += appMi.getTotalPss();
        }

        return usageMemorySum / 1024.0;
    }

    // JVM 사용 중 메모리
    public double GetJVMUsageMemory() {
        Runtime rs = Runtime.getRuntime();

        // Long division happens before widening to double, so 150.9 MB in use returns 150.0.
        // GetJVMMaximumMemory, GetKernalAvailMemory and GetKernalTotalMemory truncate the same
        // way.
        return (rs.totalMemory() - rs.freeMemory()) / MEGA_BYTE;
    }

    // JVM 최대 가용 메모리 용량 (메가바이트)
    public double GetJVMMaximumMemory() {
        Runtime rs = Runtime.getRuntime();
        return rs.maxMemory() / MEGA_BYTE;
    }

    // Free Memory
    public double GetKernalAvailMemory() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return mi.availMem / MEGA_BYTE;
    }

    // ActivityManager.MemoryInfo == Kernal 값의 총합
    public double GetKernalTotalMemory() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return mi.totalMem / MEGA_BYTE;
    }

    // Native Heap (메가바이트)
    public double GetNativeHeapAllocatedSize() {
        // Dividing by a double keeps fractional megabytes, unlike the Runtime and ActivityManager
        // queries above.
        return Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0);
    }
    public double GetNativeHeapSize() {
        return Debug.getNativeHeapSize() / (1024.0 * 1024.0);
    }
    public double GetNativeHeapFreeSize() {
        return Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0);
    }
}
