/*
 * Fills an AppInfo with device facts read from the Android platform through the given Activity: an
 * identifier, maker and model, battery fraction, total memory, OS release and API level, and
 * display language. Other fields are left as they are.
 */
package com.cytetor.deviceinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

class DeviceInfoDetector {
    private Activity currentActivity = null;

    DeviceInfoDetector(Activity activity) {
        currentActivity = activity;
    }

    AppInfo getDeviceInfo() {
        return getDeviceInfo(new AppInfo());
    }

    private AppInfo getDeviceInfo(AppInfo appInfo) {
        if (appInfo == null) {
            appInfo = new AppInfo();
        }

        appInfo.deviceId = getDeviceId();
        appInfo.deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        appInfo.batteryLevel = getBatteryPercentage();
        appInfo.systemMemorySize = getMemorySize();
        // Locale.ENGLISH keeps the API level in ASCII digits, giving text shaped like Android OS
        // <release> / API-<level>.
        appInfo.operatingSystem = String.format(Locale.ENGLISH, "Android OS %s / API-%d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
        appInfo.systemLanguage = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);

        return appInfo;
    }

    private int getMemorySize() {
        int totalMemory = 0;

        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // totalMem is in bytes and 0x100000 is 1,048,576, so the result is in MiB:
            // 4,294,967,296 bytes gives 4096. Any failure leaves 0.
            totalMemory = (int) (mi.totalMem / 0x100000L);
        } catch (Exception ex) {
        }

        return totalMemory;
    }

    private float getBatteryPercentage() {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver, the call only returns the last sticky battery broadcast and
        // registers nothing.
        Intent batteryStatus = currentActivity.registerReceiver(null, iFilter);

        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        // Gives a fraction, not a percentage: a level of 45 on a scale of 100 yields 0.45.
        return level / (float) scale;
    }

    private String getDeviceId() {
        String deviceId = Build.SERIAL;
        // When the hardware serial is reported as unknown, in any letter case, a random UUID is
        // created once and kept in private preferences, so later calls return the same id.
        if (deviceId.toLowerCase().equals("unknown")) {
            SharedPreferences sharedPreference = currentActivity.getSharedPreferences("cytetor",
                    Context.MODE_PRIVATE);
            deviceId = sharedPreference.getString("deviceId", null);
            if (deviceId == null) {
                SharedPreferences.Editor editor = sharedPreference.edit();
                deviceId = UUID.randomUUID().toString().toLowerCase();
                editor.putString("deviceId", deviceId);
                editor.apply();
            }
        }

        return deviceId;
    }
}
