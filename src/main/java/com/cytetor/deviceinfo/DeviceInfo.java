package com.cytetor.deviceinfo;

import android.app.Activity;
import android.content.Intent;

/**
 * The plug-in's start: fills an AppInfo with the device's details and hands it on to GpuActivity,
 * whose result comes back to the activity's onActivityResult with REQUEST_GPU_DETECT.
 */
public class DeviceInfo {
    public static void detect(Activity activity) {
        AppInfo appInfo = new DeviceInfoDetector(activity).getDeviceInfo();
        Intent intent = new Intent(activity, GpuActivity.class);
        // The AppInfo travels as JSON in the APP_INFO extra, and GpuActivity returns it under the
        // same key with the GPU details added.
        intent.putExtra("APP_INFO", appInfo.toJson());
        activity.startActivityForResult(intent, GpuActivity.REQUEST_GPU_DETECT);
    }
}
