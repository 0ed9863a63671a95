/*
 * Robolectric tests of DeviceUtils. The ko-rKR qualifier sets the language and country, the
 * shadowed manufacturer and model make the device name, and the id must be "M_" plus 32 uppercase
 * hex digits and the same on each call. Outside RELEASE the id gets the environment's prefix.
 */
package com.naver.glink.android.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.naver.glink.android.sdk.GlinkSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "ko-rKR")
    public void deviceIdentityAndLocale() {
        GlinkSdk.init(context, 1, 0);
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("X1");
        assertEquals("ko", DeviceUtils.getLanguage2(context));
        assertEquals("KR", DeviceUtils.getCountry2(context));
        assertEquals("Acme X1", DeviceUtils.getDeviceName());
        assertEquals(Build.VERSION.RELEASE, DeviceUtils.getOsVersion());

        String id = DeviceUtils.getDeviceId(context);
        // The id is passed as the failure message, so a mismatch shows its value.
        assertTrue(id, id.matches("M_[0-9A-F]{32}"));
        assertEquals(id, DeviceUtils.getDeviceId(context));
    }

    @Test
    public void deviceIdIsPrefixedWithTheEnvironmentOutsideRelease() {
        // init makes a fresh instance in RELEASE, so the id read next carries no prefix.
        GlinkSdk.init(context, 1, 0);
        String release = DeviceUtils.getDeviceId(context);
        GlinkSdk.getInstance().environment = GlinkSdk.Environment.BETA;
        assertEquals("beta_" + release, DeviceUtils.getDeviceId(context));
    }
}
