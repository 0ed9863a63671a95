/*
 * Holds the SDK's settings in one process-wide instance. The static getters and setters all read
 * and write whichever instance is current. init swaps in a new instance, so a flag, environment or
 * theme colour set before init is lost and must be set again after it. Before init, a default
 * instance exists whose app context is null. The channel ids passed to init decide between plug
 * mode and glink mode.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * The SDK's start and settings: the game initialises it with its app context and its cafe and plug
 * channel ids, then sets the environment and the flags that the SDK reads.
 */
public class GlinkSdk {
    public enum Environment {
        RELEASE, BETA
    }

    public static class ChannelConfig {
        public int id;
    }

    public static class Theme {
        public int color = 0xff00c73c;
    }

    /**
     * Made eagerly so the static accessors work before init; getAppContext returns null until init
     * runs.
     */
    private static GlinkSdk instance = new GlinkSdk();

    /**
     * Public and mutable: callers and tests switch it directly, and isRelease and isBeta compare
     * against it.
     */
    public Environment environment = Environment.RELEASE;
    /**
     * Final holders whose ids init fills in; for a default instance the ids stay 0, which leaves
     * plug mode off.
     */
    public final ChannelConfig cafeConfig = new ChannelConfig();
    public final ChannelConfig plugConfig = new ChannelConfig();
    private final Theme theme = new Theme();
    private Context appContext;
    private boolean debugMode;
    /**
     * Statistics start on; the other flags start false.
     */
    private boolean statisticsEnabled = true;
    private boolean languageCodeEnabled;
    private boolean readCountHidden;
    private boolean newTaskPending;

    /**
     * A plug channel id above 0 puts the plug channel in use; otherwise the cafe channel is.
     */
    public static GlinkSdk init(Context context, int cafeId, int plugId) {
        // A new object rather than reset fields: every earlier setting is dropped, and a reference
        // taken from getInstance before this call keeps pointing at the old object.
        instance = new GlinkSdk();
        // Keeping the application context instead of the one passed in stops the static instance
        // from holding an activity alive.
        instance.appContext = context.getApplicationContext();
        instance.cafeConfig.id = cafeId;
        instance.plugConfig.id = plugId;
        return instance;
    }

    public static GlinkSdk getInstance() {
        return instance;
    }

    public boolean isPlugEnabled() {
        // Ids of 0 or below count as unset; for example, init(context, 1, 0) leaves plug off, so
        // isGlink returns true.
        return plugConfig.id > 0;
    }

    public static boolean isGlink() {
        return !instance.isPlugEnabled();
    }

    public static Context getAppContext() {
        return instance.appContext;
    }

    public static boolean isRelease() {
        return instance.environment == Environment.RELEASE;
    }

    public static boolean isBeta() {
        return instance.environment == Environment.BETA;
    }

    public static boolean isDebugMode() {
        return instance.debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        instance.debugMode = debugMode;
    }

    public static boolean isStatisticsEnabled() {
        return instance.statisticsEnabled;
    }

    public static void setStatisticsEnabled(boolean statisticsEnabled) {
        instance.statisticsEnabled = statisticsEnabled;
    }

    public static boolean isLanguageCodeEnabled() {
        return instance.languageCodeEnabled;
    }

    public static void setLanguageCodeEnabled(boolean languageCodeEnabled) {
        instance.languageCodeEnabled = languageCodeEnabled;
    }

    public static boolean isReadCountHidden() {
        return instance.readCountHidden;
    }

    public static void setReadCountHidden(boolean readCountHidden) {
        instance.readCountHidden = readCountHidden;
    }

    public static Theme getTheme() {
        // Returns the live Theme object, so setThemeColor and changes made through this reference
        // affect the same colour.
        return instance.theme;
    }

    public static void setThemeColor(int color) {
        instance.theme.color = color;
    }

    /**
     * Only an Activity can start another activity in its own task.
     */
    public static boolean shouldOpenNewTask(Context context) {
        return !(context instanceof Activity);
    }

    public static void setNewTaskPending(Context context, boolean newTaskPending) {
        // Only the flag is stored; the context argument is not read.
        instance.newTaskPending = newTaskPending;
    }
}
