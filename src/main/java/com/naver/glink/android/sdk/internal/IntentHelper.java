package com.naver.glink.android.sdk.internal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.util.Log;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.android.core.api.request.RequestHelper;

import java.util.List;

public class IntentHelper {
    private static final String TAG = "IntentHelper";

    public static void openUrl(Context context, String url) {
        // An empty or null url does nothing.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("intent://")) {
                try {
                    Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector stops the URI string from naming a
                    // specific component to launch. Together with the BROWSABLE category, only
                    // activities exposed to browsers can match.
                    parsedIntent.setComponent(null);
                    parsedIntent.setSelector(null);
                    startIntentOrMarket(context, parsedIntent);
                } catch (Exception e) {
                    // Parse or launch failures are logged at debug level and are not rethrown to
                    // the caller.
                    Log.d(TAG, e.toString());
                }
            } else {
                // A Custom Tab needs an Activity, which is why this route is gated on the
                // context's type.
                if (isHttpUrlInActivity(context, url)) {
                    openCustomTab((Activity) context, url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = UriUtils.parse(url);
                    intent.setData(uri);
                    startIntentOrMarket(context, intent);
                }
            }
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        boolean available = false;
        if (context != null && intent != null) {
            PackageManager packageManager = context.getPackageManager();
            // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, the
            // set startActivity can reach.
            List<ResolveInfo> dataList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (dataList != null && dataList.size() > 0) {
                available = true;
            }
        }
        return available;
    }

    private static void startIntentOrMarket(Context context, Intent intent) {
        // app 을 호출하고 만약 설치되어 있지 않으면 market 을 열어서 install 페이지를 띄운다.
        if (context != null && intent != null) {
            // Outside an activity an activity can only be started in a new task.
            if (GlinkSdk.shouldOpenNewTask(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            } else {
                try {
                    // Masking the original flags keeps only FLAG_ACTIVITY_NEW_TASK, so the market
                    // intent carries the same new-task choice and nothing else.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            UriUtils.parse("market://details?id=" + intent.getPackage()))
                            .addFlags(intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, e.toString());
                }
            }
        }
    }

    public static void shareText(Context context, String title, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    private static boolean isHttpUrlInActivity(Context context, String url) {
        return context instanceof Activity && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static void openCustomTab(Activity activity, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // If no package resolves, the intent stays unrestricted and any handler may open the link.
        String packageName = CustomTabsPackageResolver.resolve(activity);
        if (!TextUtils.isEmpty(packageName)) {
            customTabsIntent.intent.setPackage(packageName);
        }

        launchCustomTab(activity, customTabsIntent, Uri.parse(url));
    }

    private static void launchCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri) {
        // A null intent skips the launch entirely.
        if (customTabsIntent != null) {
            customTabsIntent.intent.setData(uri);
            context.startActivity(customTabsIntent.intent);
        }
    }

    public static void openUrlWithLangCode(Context context, String baseUrl, int articleId) {
        StringBuilder sb = new StringBuilder(baseUrl);
        // With articleId 42 and language codes enabled, base B becomes B + "/42?langCode=" + the
        // system code. An articleId of -1 leaves B as it is.
        if (articleId != -1 && GlinkSdk.isLanguageCodeEnabled()) {
            sb.append("/");
            sb.append(articleId);
            sb.append("?langCode=");
            sb.append(RequestHelper.getSystemLangCode());
        }
        // This path starts the intent directly, without the availability check or market fallback
        // that openUrl uses.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
        if(GlinkSdk.shouldOpenNewTask(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if(GlinkSdk.shouldOpenNewTask(context)) {
            // The pending flag is set only after startActivity returns, and only when a new task
            // was requested.
            GlinkSdk.setNewTaskPending(context, true);
        }
    }
}
