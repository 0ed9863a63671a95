/*
 * Holds one snapshot of app, user, device and graphics details and converts it to and from a JSON
 * string. toJson writes every field plus the extras map as a nested object, and fromJson reads the
 * same keys back, so the two must stay in step when a field is added or renamed. Keys absent from
 * the input keep the field defaults. Parse failures are caught, so fromJson always returns an
 * object.
 */
package com.cytetor.deviceinfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppInfo {
    public String sdkVersion = "1.1.0";
    public String userName = "";
    public String userId = "";
    public String applicationLanguage = "";
    public String deviceId = "";
    public String deviceModel = "";
    public float batteryLevel = 0;
    public int systemMemorySize = 0;
    public String operatingSystem = "";
    public String systemLanguage = "";
    public String graphicsDeviceName = "";
    public String graphicsShaderLevel = "";
    public int graphicsMemorySize = 0;
    /**
     * Free-form string pairs, serialized under the nested "extras" key; putExtra overwrites an
     * existing key and getExtra returns null for a missing one.
     */
    public HashMap<String, String> extras = new HashMap<>();

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("sdkVersion", sdkVersion);
            json.put("userName", userName);
            json.put("userId", userId);
            json.put("applicationLanguage", applicationLanguage);
            json.put("deviceId", deviceId);
            json.put("deviceModel", deviceModel);
            json.put("batteryLevel", batteryLevel);
            json.put("systemMemorySize", systemMemorySize);
            json.put("operatingSystem", operatingSystem);
            json.put("systemLanguage", systemLanguage);
            json.put("graphicsDeviceName", graphicsDeviceName);
            json.put("graphicsShaderLevel", graphicsShaderLevel);
            json.put("graphicsMemorySize", graphicsMemorySize);
            json.put("extras", toExtraJson());
        } catch (Exception ex) {
        }

        // org.json escapes forward slashes, so a value such as a/b would come out as a\/b; the
        // replace turns every \/ back into /.
        return json.toString().replace("\\/", "/");
    }

    /**
     * Copies each extras entry into a flat JSON object; entry order follows the HashMap, so key
     * order in the output is not fixed.
     */
    private JSONObject toExtraJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> elem : extras.entrySet()) {
                json.put(elem.getKey(), elem.getValue());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    public static AppInfo fromJson(String src) {
        AppInfo appInfo = new AppInfo();
        try {
            // A malformed src throws here and skips all reads, which returns a default AppInfo; a
            // failure at a later key leaves set the fields read before it.
            JSONObject json = new JSONObject(src);
            if (json.has("sdkVersion")) {
                appInfo.sdkVersion = json.getString("sdkVersion");
            }

            if (json.has("userName")) {
                appInfo.userName = json.getString("userName");
            }

            if (json.has("userId")) {
                appInfo.userId = json.getString("userId");
            }

            if (json.has("applicationLanguage")) {
                appInfo.applicationLanguage = json.getString("applicationLanguage");
            }

            if (json.has("deviceId")) {
                appInfo.deviceId = json.getString("deviceId");
            }

            if (json.has("deviceModel")) {
                appInfo.deviceModel = json.getString("deviceModel");
            }

            if (json.has("batteryLevel")) {
                // JSON numbers are read as double, then narrowed to the float field.
                appInfo.batteryLevel = (float)json.getDouble("batteryLevel");
            }

            if (json.has("systemMemorySize")) {
                appInfo.systemMemorySize = json.getInt("systemMemorySize");
            }

            if (json.has("operatingSystem")) {
                appInfo.operatingSystem = json.getString("operatingSystem");
            }

            if (json.has("systemLanguage")) {
                appInfo.systemLanguage = json.getString("systemLanguage");
            }

            if (json.has("graphicsDeviceName")) {
                appInfo.graphicsDeviceName = json.getString("graphicsDeviceName");
            }

            if (json.has("graphicsShaderLevel")) {
                appInfo.graphicsShaderLevel = json.getString("graphicsShaderLevel");
            }

            if (json.has("graphicsMemorySize")) {
                appInfo.graphicsMemorySize = json.getInt("graphicsMemorySize");
            }

            if (json.has("extras")) {
                // Replaces the whole extras map rather than merging into it.
                appInfo.extras = fromExtraJson(json.getJSONObject("extras"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return appInfo;
    }

    /**
     * Rebuilds a string map from every key of the nested object; if one value fails to read, the
     * keys already copied are kept and the rest are dropped.
     */
    private static HashMap<String, String> fromExtraJson(JSONObject json) {
        HashMap<String, String> extras = new HashMap<>();
        try {
            Iterator<String> keys = json.keys();

            while( keys.hasNext() ){
                String key = keys.next();
                String value = json.getString(key);
                extras.put(key, value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return extras;
    }
}
