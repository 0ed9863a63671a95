/*
 * Checks that SdkPreferences reads back what it stores in the app's shared preferences, with
 * GlinkSdk initialised before each test; re-initialising with another third argument switches
 * which closed-notice list is read.
 */
package com.naver.glink.android.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.api.requests.RequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SdkPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GlinkSdk.init(context, 1001, 0);
    }

    @Test
    public void preferencesKeepWhatTheyAreGiven() {
        String uuid = SdkPreferences.getPlugUuid(context);
        // 36 is the length of a UUID in its hyphenated text form, and the second read must return
        // the same value, so it is generated once and then kept.
        assertEquals(36, uuid.length());
        assertEquals(uuid, SdkPreferences.getPlugUuid(context));

        SdkPreferences.setGameUser(context, new SdkPreferences.GameUser("user1"));
        assertFalse(SdkPreferences.getGameUser(context).isSynced(context));
        SdkPreferences.setSyncedGameUserId(context, "user1");
        assertTrue(SdkPreferences.getGameUser(context).isSynced(context));


        SdkPreferences.addRecentMenuId(context, 5);
        SdkPreferences.addRecentMenuId(context, 6);
        // Newest first: adding 5 then 6 reads back as [6, 5].
        assertEquals(Arrays.asList(6, 5), SdkPreferences.getRecentMenuIds(context));
        SdkPreferences.removeRecentMenuIds(context, Collections.singletonList(6));
        assertEquals(Collections.singletonList(5), SdkPreferences.getRecentMenuIds(context));
    }

    @Test
    public void queryHistoryMovesAnItemToTheFrontAndKeepsTwenty() {
        for (int i = 0; i < 25; i++) {
            SdkPreferences.addQueryHistory(context, "q" + i);
        }
        SdkPreferences.addQueryHistory(context, "q10");
        // Worked example: q0 to q24 keep only the newest twenty, q24 down to q5; re-adding q10
        // moves it to the front without adding a copy, so the list stays at twenty with q24 second
        // and q5 last.
        assertEquals(20, SdkPreferences.getQueryHistories(context).size());
        assertEquals("q10", SdkPreferences.getQueryHistories(context).get(0));
        assertEquals("q24", SdkPreferences.getQueryHistories(context).get(1));
        assertEquals("q5", SdkPreferences.getQueryHistories(context).get(19));

        SdkPreferences.removeQueryHistory(context, "q10");
        assertEquals("q24", SdkPreferences.getQueryHistories(context).get(0));
    }

    @Test
    public void closedNoticeIdsAreKeptPerChannelAndVersion() {
        SdkPreferences.addClosedNoticeId(context, 7);
        // The list kept under 2002 starts empty, 8 goes there, and going back to 0 shows only 7.
        GlinkSdk.init(context, 1001, 2002);
        assertTrue(SdkPreferences.getClosedNoticeIds(context).isEmpty());
        SdkPreferences.addClosedNoticeId(context, 8);
        GlinkSdk.init(context, 1001, 0);
        assertEquals(Collections.singletonList(7), SdkPreferences.getClosedNoticeIds(context));

        String version = RequestConfig.getVersionString();
        // Read straight from the cafeSdk file: the key ends with the third init argument and the
        // request version, and the single id is stored as the text "8".
        assertEquals("8", context.getSharedPreferences("cafeSdk", Context.MODE_PRIVATE)
                .getString("pref_closed_notice_ids:plug:2002:" + version, null));
    }
}
