package com.naver.glink.android.sdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Finds an installed browser that serves Custom Tabs.
 */
public class CustomTabsPackageResolver {
    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    /**
     * @return the package of the first browser that serves Custom Tabs, or null when none does.
     */
    public static String resolve(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // The URL is never opened; it only makes the query list every app that handles http links.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // Flag 0 lists all matching activities, not only the default one; the first in the package
        // manager's order that serves Custom Tabs wins.
        for (ResolveInfo info : packageManager.queryIntentActivities(browserIntent, 0)) {
            Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
            // Limits the service lookup to this one browser's package.
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
