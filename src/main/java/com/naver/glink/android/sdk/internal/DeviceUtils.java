/*
 * Builds a device identifier by joining a 15-character build-field fingerprint, the build serial
 * and the Android ID, then hashing the result to uppercase MD5 hex with an "M_" prefix. If hashing
 * throws, the result falls back to "H_" plus the fingerprint alone. Outside release builds, either
 * form is further prefixed with the SDK environment name. Small helpers also report locale, device
 * model and OS release.
 */
package com.naver.glink.android.sdk.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.naver.glink.android.sdk.GlinkSdk;

import java.security.MessageDigest;
import java.util.Locale;

import lombok.SneakyThrows;

public class DeviceUtils {
    private static final String MD5_ID_PREFIX = "M_";
    private static final String FALLBACK_ID_PREFIX = "H_";
    private static final TaggedLogger LOGGER = TaggedLogger.forTag("DeviceUtils");

    public static String getLanguage2(Context context) {
        return getLocale(context).getLanguage();
    }

    public static String getCountry2(Context context) {
        // The country code is uppercased, while getLanguage2 returns the language code as the
        // Locale gives it.
        return getLocale(context).getCountry().toUpperCase();
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static int getApiVersion() {
        return 1;
    }

    public static String getVersionName() {
        return "1.0";
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + ' ' + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @param context context used to read the Android ID
     * @return MD5-based device ID, prefixed with the environment name outside release.
     */
    public static String getDeviceId(Context context) {
        String deviceId = getHardwareInfo() + getSerial() + getAndroidId(context);

        // The unhashed source, including the Android ID, reaches the debug log only when
        // TaggedLogger runs in debug mode.
        LOGGER.debug("DeviceId Source=%s", deviceId);
        try {
            deviceId = MD5_ID_PREFIX + md5(deviceId);
        } catch (Exception e) {
            // Nulling the value makes the isEmpty check below pick the hardware-only fallback.
            deviceId = null;
            LOGGER.logError("CREATE DEVICE ID ERROR:", e);
        }
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = FALLBACK_ID_PREFIX + getHardwareInfo();
        }

        deviceId = prefixWithSdkName(deviceId);
        LOGGER.debug("DeviceId =%s", deviceId);

        return deviceId;
    }


    private static String prefixWithSdkName(String s) {
        if (!GlinkSdk.isRelease()) {
            // The environment enum name is lowercased and joined with an underscore, so an id
            // "M_ABC…" becomes "<env>_M_ABC…".
            s = GlinkSdk.getInstance().environment.name().toLowerCase() + "_" + s;
        }
        return s;
    }

    /**
     * Lombok lets a checked NoSuchAlgorithmException escape unchecked, and getDeviceId's catch
     * handles it.
     */
    @SneakyThrows
    private static String md5(String s) {
        LOGGER.debug("MD5 Source=%s", s);
        // Empty or null input is returned unchanged, without hashing.
        if (!StringUtils.isEmpty(s)) {
            StringBuffer buffer = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes(), 0, s.length());
            byte[] resultBytes = md.digest();
            for (byte b : resultBytes) {
                int v = b & 0xFF;
                // Pads single-digit bytes so that every byte yields exactly two hex characters,
                // e.g. 0x0A gives "0A" after uppercasing.
                if (v <= 0xF) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(v));
            }
            s = buffer.toString().toUpperCase();
            LOGGER.debug("MD5 Result=%s", s);
            return s;
        } else {
            return s;
        }
    }

    private static String getHardwareInfo() {
        StringBuffer buffer = new StringBuffer();

        // "35" is followed by one digit per build field, each being that field's length mod 10, so
        // a BOARD of length 12 contributes "2".
        buffer.append("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10)
                .append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10)
                .append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10); // 13

        return buffer.toString();
    }

    private static String getSerial() {
        return Build.SERIAL;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
