/*
 * Checks which Intent IntentHelper starts for a URL or share request, depending on the context
 * passed and the apps the package manager reports. Each test fakes installed apps through the
 * shadow package manager, calls IntentHelper, then pops the started Intent from the shadow of the
 * same context it passed, since the activity and the application keep separate queues.
 * installBrowser's servesCustomTabs flag is what steers which package a tab is pinned to.
 */
package com.naver.glink.android.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.customtabs.CustomTabsIntent;

import com.naver.glink.android.sdk.GlinkSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {
    /**
     * The non-activity context; Intents started through it queue on its own shadow, not on the
     * activity's.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        GlinkSdk.init(application, 1, 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        packageManager = shadowOf(application.getPackageManager());
    }

    /**
     * Adds a fake browser activity, packageName plus ".Browser", whose filter matches VIEW intents
     * with the default and browsable categories for http and https; with servesCustomTabs it also
     * adds a ".TabsService" service matched by the Custom Tabs service action alone.
     */
    private void installBrowser(String packageName, boolean servesCustomTabs) {
        ComponentName browser = new ComponentName(packageName, packageName + ".Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
        if (servesCustomTabs) {
            ComponentName service = new ComponentName(packageName, packageName + ".TabsService");
            packageManager.addServiceIfNotPresent(service);
            packageManager.addIntentFilterForService(service,
                    new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
    }

    @Test
    public void openUrlFromAnActivityUsesACustomTab() {
        // The plain browser is installed first, so finding the tabs browser's package shows that
        // the choice follows the Custom Tabs service and not install order.
        installBrowser("org.plain.browser", false);
        installBrowser("org.tabs.browser", true);
        IntentHelper.openUrl(activity, "https://example.com/a");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a", started.getDataString());
        // Only the session key's presence is asserted, which is what marks the launch as a Custom
        // Tab.
        assertTrue(started.getExtras().containsKey(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("org.tabs.browser", started.getPackage());
    }

    @Test
    public void openUrlRoutes() {
        // Without a browser serving Custom Tabs the tab is not pinned to a package.
        IntentHelper.openUrl(activity, "http://example.com");
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());

        // From a non-activity context an http URL goes through ACTION_VIEW.
        installBrowser("org.plain.browser", false);
        // As the application is not an Activity, the test expects a plain VIEW without the session
        // extra and with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
        // from outside one.
        IntentHelper.openUrl(application, "http://example.com/b");
        Intent view = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/b", view.getDataString());
        assertFalse(view.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // No app handles the zxing scheme yet, so the market details page of the URL's package is
        // expected instead, still with the new-task flag.
        IntentHelper.openUrl(application, "intent://scan/#Intent;scheme=zxing;package=org.scanner;end");
        Intent market = shadowOf(application).getNextStartedActivity();
        assertEquals("market://details?id=org.scanner", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An intent:// URL with no app to handle it opens the market page of its package.
        IntentHelper.openUrl(activity, "intent://scan/#Intent;scheme=zxing;package=org.scanner;end");
        assertEquals("market://details?id=org.scanner",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With the app installed the parsed intent is started, browsable.
        ComponentName scanner = new ComponentName("org.scanner", "org.scanner.Scan");
        // An activity for the zxing scheme lets the parsed intent resolve, so it is started
        // instead of the market page.
        packageManager.addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("zxing");
        packageManager.addIntentFilterForActivity(scanner, filter);
        IntentHelper.openUrl(activity, "intent://scan/#Intent;scheme=zxing;package=org.scanner;end");
        Intent parsed = shadowOf(activity).getNextStartedActivity();
        // The expected data is the URL's path under the scheme given in its fragment, with the
        // fragment itself dropped.
        assertEquals("zxing://scan/", parsed.getDataString());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void openUrlWithLangCodeAddsTheArticleAndLanguage() {
        GlinkSdk.setLanguageCodeEnabled(true);
        IntentHelper.openUrlWithLangCode(application, "https://cafe.example.com", 42);
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Article 42 is expected as a new path segment and the language as a langCode query; from
        // the application context the new-task flag is set as well.
        assertEquals("https://cafe.example.com/42?langCode=en", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With -1 the URL is expected unchanged even though language codes are still enabled, and
        // from an activity no new-task flag is added.
        IntentHelper.openUrlWithLangCode(activity, "https://cafe.example.com", -1);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://cafe.example.com", intent.getDataString());
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void shareTextStartsAChooser() {
        IntentHelper.shareText(activity, "Share", "hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
