/*
 * Persists SDK settings in the private SharedPreferences file "cafeSdk": a lazily created UUID,
 * game-user sync state, two stored strings (uk and dk), boolean feature flags, widget positions
 * and three capped recent-item lists. Some keys are scoped by the active channel (plug or cafe
 * id), and some also by RequestConfig's version string, so switching channel or version reads as
 * unset. RecentItemStore keeps its list as one comma-joined string, most recent first. All writes
 * use apply().
 */
package com.naver.glink.android.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.api.requests.RequestConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SdkPreferences {
    /**
     * These two public keys also serve as the Bundle keys returned by getWidgetFirstPosition.
     */
    public static final String KEY_WIDGET_FIRST_POSITION_PERCENT = "pref_widget_first_position_percent";
    public static final String KEY_WIDGET_FIRST_POSITION_IS_LEFT = "pref_widget_first_position_isleft";

    private static final String KEY_PLUG_UUID = "pref_plug_uuid";
    private static final String KEY_GAME_USER_ID = "pref_game_user_id";
    private static final String KEY_SYNCED_GAME_USER_ID = "pref_synced_game_user_id";
    private static final String KEY_TRANSPARENTABLE = "pref_transparentable";
    private static final String KEY_WIDGET_SHOW = "pref_widget_show";
    private static final String KEY_WIDGET_POSITION_X = "pref_widget_position_x";
    private static final String KEY_WIDGET_POSITION_Y = "pref_widget_position_y";
    private static final String KEY_USE_RECORD = "pref_use_record";
    private static final String KEY_USE_SCREENSHOT = "pref_use_screenshot";
    private static final String KEY_LAST_NEW_ARTICLE = "pref_last_new_article";
    private static final String KEY_CHANNEL_CHANGEABLE = "pref_channel_changeable";
    private static final String KEY_DK = "pref_dk";
    private static final String KEY_UK = "pref_uk";

    /**
     * Methods that do not check context for null need a non-null context here.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cafeSdk", Context.MODE_PRIVATE);
    }

    public static String getPlugUuid(Context context) {
        if (context == null) {
            return "";
        }
        // The first call generates a random UUID and stores it, and later calls return the stored
        // value. A null context returns "" and stores nothing.
        String uuid = getPrefs(context).getString(KEY_PLUG_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            getPrefs(context).edit().putString(KEY_PLUG_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * Stores a list under getKey() as a comma-joined string, newest first, trimmed to maxSize. An
     * item containing a comma would come back as several items after splitting.
     */
    private static abstract class RecentItemStore {
        private final int maxSize;

        RecentItemStore(int maxSize) {
            this.maxSize = maxSize;
        }

        abstract String getKey();

        List<String> getItems(Context context) {
            // A missing key reads as "", which splits into no items.
            String joined = getPrefs(context).getString(getKey(), "");
            List<String> items = Arrays.asList(TextUtils.split(joined, ","));
            return ListUtils.filterEmpty(items);
        }

        void addItem(Context context, String item) {
            // The list is copied into a mutable ArrayList before editing. Removing the item first
            // means re-adding an existing entry moves it to the front instead of duplicating it.
            final List<String> items = new ArrayList<>(getItems(context));
            List<String> copy;
            {
                // Remove existing items
                items.remove(item);

                // Add at the beginning
                items.add(0, item);

                // Remove at the end (maxSize 만큼만 남기고)
                if (items.size() > maxSize) {
                    // Example with maxSize 20: if 20 items are stored, adding a new one gives 21,
                    // and keeping the first 20 drops the oldest.
                    copy = new ArrayList<>(items.subList(0, maxSize));
                    items.clear();
                } else {
                    copy = items;
                }
            }
            getPrefs(context).edit()
                    .putString(getKey(), TextUtils.join(",", ListUtils.copyOf(copy)))
                    .apply();
        }

        void removeItems(Context context, List<String> items) {
            // An empty removal list skips the read and the write. Otherwise removeAll drops every
            // stored occurrence of each given value.
            if (!items.isEmpty()) {
                final List<String> copy = new ArrayList<>(getItems(context));
                copy.removeAll(items);
                getPrefs(context).edit()
                        .putString(getKey(), TextUtils.join(",", ListUtils.copyOf(copy)))
                        .apply();
            }
        }
    }

    /**
     * Query history holds at most 20 entries and is scoped by channel but not by version.
     */
    private static final RecentItemStore QUERY_HISTORY = new RecentItemStore(20) {
        @Override
        String getKey() {
            return scopeKeyByChannel("pref_query_histories");
        }
    };

    public static List<String> getQueryHistories(Context context) {
        return QUERY_HISTORY.getItems(context);
    }

    public static void addQueryHistory(Context context, String query) {
        QUERY_HISTORY.addItem(context, query);
    }

    public static void removeQueryHistory(Context context, String query) {
        // Wraps the single query so that it shares the bulk removal path.
        final List<String> queries = Collections.singletonList(query);
        QUERY_HISTORY.removeItems(context, queries);
    }

    public static class GameUser {
        public final String gameUserId;

        public GameUser(String gameUserId) {
            this.gameUserId = gameUserId;
        }

        public boolean isSynced(Context context) {
            // Counts as synced when there is no game user id, or when the id equals the stored
            // synced id. A non-empty id with no stored synced id counts as unsynced.
            return TextUtils.isEmpty(gameUserId) || TextUtils.equals(gameUserId,
                    getSyncedGameUserId(context));
        }
    }

    public static void setGameUser(Context context, GameUser gameUser) {
        // A null GameUser stores null, which SharedPreferences treats as removing the key, so
        // getGameUser then yields "".
        final String gameUserId = gameUser == null ? null : gameUser.gameUserId;
        getPrefs(context).edit().putString(KEY_GAME_USER_ID, gameUserId).apply();
    }

    public static GameUser getGameUser(Context context) {
        // A missing value gives a GameUser with "", which isSynced reports as synced.
        String gameUserId = getPrefs(context).getString(KEY_GAME_USER_ID, "");
        return new GameUser(gameUserId);
    }

    public static void setSyncedGameUserId(Context context, String syncedGameUserId) {
        if (context != null) {
            getPrefs(context).edit().putString(KEY_SYNCED_GAME_USER_ID, syncedGameUserId).apply();
        }
    }

    private static String getSyncedGameUserId(Context context) {
        if (context != null) {
            // Returns null when nothing has been stored, which never equals a non-empty game user
            // id.
            return getPrefs(context).getString(KEY_SYNCED_GAME_USER_ID, null);
        } else {
            return null;
        }
    }

    public static void setUk(Context context, String uk) {
        if (context != null) {
            getPrefs(context).edit().putString(KEY_UK, uk).apply();
        }
    }

    public static String getUk(Context context) {
        // Returns "" when nothing is stored. Unlike setUk, this getter does not check context for
        // null.
        return getPrefs(context).getString(KEY_UK, "");
    }

    public static void setDk(Context context, String dk) {
        if (context != null) {
            getPrefs(context).edit().putString(KEY_DK, dk).apply();
        }
    }

    public static String getDk(Context context) {
        return getPrefs(context).getString(KEY_DK, "");
    }

    public static void setTransparentable(Context context, boolean transparentable) {
        getPrefs(context).edit().putBoolean(KEY_TRANSPARENTABLE, transparentable).apply();
    }

    public static void setChannelChangeable(Context context, boolean channelChangeable) {
        getPrefs(context).edit().putBoolean(KEY_CHANNEL_CHANGEABLE, channelChangeable).apply();
    }

    public static boolean isTransparentable(Context context) {
        // Defaults to true when never stored, as do isChannelChangeable, isWidgetShow, isUseRecord
        // and isUseScreenshot.
        return getPrefs(context).getBoolean(KEY_TRANSPARENTABLE, true);
    }

    public static boolean isChannelChangeable(Context context) {
        return getPrefs(context).getBoolean(KEY_CHANNEL_CHANGEABLE, true);
    }

    public static void setWidgetShow(Context context, boolean widgetShow) {
        getPrefs(context).edit().putBoolean(KEY_WIDGET_SHOW, widgetShow).apply();
    }

    public static boolean isWidgetShow(Context context) {
        return getPrefs(context).getBoolean(KEY_WIDGET_SHOW, true);
    }

    public static void setUseRecord(Context context, boolean useRecord) {
        getPrefs(context).edit().putBoolean(KEY_USE_RECORD, useRecord).apply();
    }

    public static boolean isUseRecord(Context context) {
        return getPrefs(context).getBoolean(KEY_USE_RECORD, true);
    }

    public static void setUseScreenshot(Context context, boolean useScreenshot) {
        getPrefs(context).edit().putBoolean(KEY_USE_SCREENSHOT, useScreenshot).apply();
    }

    public static boolean isUseScreenshot(Context context) {
        return getPrefs(context).getBoolean(KEY_USE_SCREENSHOT, true);
    }

    public static void setLastNewArticle(Context context, long lastNewArticle) {
        // The key includes channel and version, so after either changes, getLastNewArticle returns
        // 0 until this is called again.
        getPrefs(context).edit().putLong(scopeKeyWithVersion(KEY_LAST_NEW_ARTICLE), lastNewArticle).apply();
    }

    public static long getLastNewArticle(Context context) {
        return getPrefs(context).getLong(scopeKeyWithVersion(KEY_LAST_NEW_ARTICLE), 0L);
    }

    public static void setWidgetPosition(Context context, int x, int y) {
        // Both coordinates go in one edit and are applied together.
        getPrefs(context).edit().putInt(KEY_WIDGET_POSITION_X, x).putInt(KEY_WIDGET_POSITION_Y, y).apply();
    }

    public static Point getWidgetPosition(Context context) {
        Point point = new Point();
        // Each coordinate reads as -1 when never stored.
        point.x = getPrefs(context).getInt(KEY_WIDGET_POSITION_X, -1);
        point.y = getPrefs(context).getInt(KEY_WIDGET_POSITION_Y, -1);
        return point;
    }

    public static void setWidgetFirstPosition(Context context,
                                              boolean isLeft,
                                              int percent) {
        getPrefs(context).edit()
                .putBoolean(KEY_WIDGET_FIRST_POSITION_IS_LEFT, isLeft)
                .putInt(KEY_WIDGET_FIRST_POSITION_PERCENT, percent)
                .apply();
    }

    public static Bundle getWidgetFirstPosition(Context context) {
        Bundle bundle = new Bundle();
        // An unset position reads as isLeft true with percent -1.
        bundle.putBoolean(KEY_WIDGET_FIRST_POSITION_IS_LEFT, getPrefs(context).getBoolean(
                KEY_WIDGET_FIRST_POSITION_IS_LEFT, true));
        bundle.putInt(KEY_WIDGET_FIRST_POSITION_PERCENT, getPrefs(context).getInt(
                KEY_WIDGET_FIRST_POSITION_PERCENT, -1));
        return bundle;
    }

    /**
     * Closed notice ids keep the 100 most recent and are scoped by channel and version.
     */
    private static final RecentItemStore CLOSED_NOTICE_IDS = new RecentItemStore(100) {
        @Override
        String getKey() {
            return scopeKeyWithVersion("pref_closed_notice_ids");
        }
    };

    public static List<Integer> getClosedNoticeIds(Context context) {
        // Stored items come only from String.valueOf(int) in addClosedNoticeId, so each one parses
        // back to the same int.
        return toIntegerList(CLOSED_NOTICE_IDS.getItems(context));
    }

    public static void addClosedNoticeId(Context context, int noticeId) {
        CLOSED_NOTICE_IDS.addItem(context, String.valueOf(noticeId));
    }

    private static final RecentItemStore RECENT_MENU_IDS = new RecentItemStore(20) {
        @Override
        String getKey() {
            return scopeKeyWithVersion("pref_recently_menu_ids");
        }
    };

    public static List<Integer> getRecentMenuIds(Context context) {
        return toIntegerList(RECENT_MENU_IDS.getItems(context));
    }

    public static void addRecentMenuId(Context context, int menuId) {
        RECENT_MENU_IDS.addItem(context, String.valueOf(menuId));
    }

    /**
     * Removes the given ids from the list.
     */
    public static void removeRecentMenuIds(Context context, List<Integer> menuIds) {
        // The ids are converted to their decimal strings so they match the stored form in
        // removeItems.
        RECENT_MENU_IDS.removeItems(context, toStringList(menuIds));
    }

    private static String scopeKeyByChannel(String key) {
        // With plug enabled and plug id 7, "pref_query_histories" becomes
        // "pref_query_histories:plug:7". Otherwise the cafe id is used after ":cafe:".
        return GlinkSdk.getInstance().isPlugEnabled() ? (key + ":plug:" + GlinkSdk.getInstance().plugConfig.id) : (key + ":cafe:" + GlinkSdk.getInstance().cafeConfig.id);
    }

    private static String scopeKeyWithVersion(String key) {
        // Appends ":" plus the version string after the channel scope, so each version keeps its
        // own value.
        return scopeKeyByChannel(key) + ":" + RequestConfig.getVersionString();
    }

    private static List<String> toStringList(List<Integer> integerList) {
        List<String> stringList = new ArrayList<>();
        for (Integer integer : integerList) {
            stringList.add(String.valueOf(integer.intValue()));
        }
        return stringList;
    }

    private static List<Integer> toIntegerList(List<String> stringList) {
        List<Integer> integerList = new ArrayList<>();
        for (String str : stringList) {
            integerList.add(Integer.parseInt(str));
        }
        return integerList;
    }
}
