/*
 * Robolectric tests of the device-info flow. The main test fakes the manufacturer and model, a
 * sticky battery broadcast, the total memory and the GL ES version through shadows, then calls
 * detect. It builds GpuActivity from the intent that was started and feeds it a proxy GL10 that
 * reports a renderer name. Finally it reads the AppInfo JSON from the result. Other tests cover
 * the device id fallback, the JSON round trip, and parsing that stops at a bad field.
 */
package com.cytetor.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.BatteryManager;
import android.os.Build;

import com.velvatro.grandchase.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own built Main activity
     * as the host.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    @Test
    public void detectReturnsDeviceAndGpuDetails() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("X1");
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 50);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // A sticky broadcast stays available after it is sent; level 50 out of scale 100 is what
        // the expected batteryLevel of 0.5 matches.
        main.sendStickyBroadcast(battery);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3072 MiB given in bytes; the expected systemMemorySize of 3072 is that value divided by
        // 1024 twice.
        memory.totalMem = 3072L * 1024 * 1024;
        ActivityManager am = main.getSystemService(ActivityManager.class);
        shadowOf(am).setMemoryInfo(memory);
        ConfigurationInfo config = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in its
        // lower 16, so this value means 3.0, which matches the expected "OpenGL ES 3.0".
        config.reqGlEsVersion = 0x30000;
        shadowOf(am).setDeviceConfigurationInfo(config);

        DeviceInfo.detect(main);

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GpuActivity.REQUEST_GPU_DETECT, started.requestCode);
        // The started intent carries the APP_INFO JSON, so the GpuActivity is built with exactly
        // what detect sent.
        GpuActivity gpu = Robolectric.buildActivity(GpuActivity.class, started.intent).setup().get();
        // A dynamic proxy implements GL10 and answers only glGetString(GL_RENDERER), with
        // "Mali-G78"; every other call returns null.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString")
                        && (int) args[0] == GL10.GL_RENDERER ? "Mali-G78" : null);
        // Calls the surface callback directly with the fake, without a real GL surface; the
        // assertions that follow expect it to finish with RESULT_OK.
        gpu.onSurfaceCreated(gl, null);

        assertTrue(gpu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gpu).getResultCode());
        AppInfo info = AppInfo.fromJson(shadowOf(gpu).getResultIntent().getStringExtra("APP_INFO"));
        assertEquals("Acme X1", info.deviceModel);
        assertEquals(0.5f, info.batteryLevel, 0);
        assertEquals(3072, info.systemMemorySize);
        assertEquals("Android OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT, info.operatingSystem);
        // "English" comes from the test's default locale.
        assertEquals("English", info.systemLanguage);
        assertEquals("Mali-G78", info.graphicsDeviceName);
        assertEquals("OpenGL ES 3.0", info.graphicsShaderLevel);
    }

    @Test
    public void deviceIdIsTheSerialOrAKeptUuid() {
        // SERIAL is a static final field, so it is changed through reflection.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SER123");
        assertEquals("SER123", new DeviceInfoDetector(main).getDeviceInfo().deviceId);

        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "unknown");
        String first = new DeviceInfoDetector(main).getDeviceInfo().deviceId;
        assertNotEquals("unknown", first);
        // With the serial "unknown" the id falls back to a 36-character value, the length of a
        // UUID string, and a new detector returns the same value again.
        assertEquals(36, first.length());
        assertEquals(first, new DeviceInfoDetector(main).getDeviceInfo().deviceId);
    }

    @Test
    public void appInfoJsonRoundTripKeepsExtrasAndSlashes() {
        AppInfo info = new AppInfo();
        info.deviceModel = "Acme X1";
        info.systemMemorySize = 2048;
        info.putExtra("path", "a/b");
        String json = info.toJson();
        // The serialized text holds "a/b" with the slash written as it is.
        assertTrue(json.contains("\"a/b\""));

        AppInfo read = AppInfo.fromJson(json);
        assertEquals("Acme X1", read.deviceModel);
        assertEquals(2048, read.systemMemorySize);
        assertEquals("a/b", read.getExtra("path"));
    }

    @Test
    public void fromJsonStopsAtTheFirstMalformedField() {
        // batteryLevel holds a string where a number belongs: the field before it is read, while
        // it and the field after it keep their defaults of 0 and "".
        AppInfo read = AppInfo.fromJson(
                "{\"deviceModel\":\"Acme\",\"batteryLevel\":\"full\",\"operatingSystem\":\"OS\"}");
        assertEquals("Acme", read.deviceModel);
        assertEquals(0f, read.batteryLevel, 0);
        assertEquals("", read.operatingSystem);
    }
}
