// Stand-in for the plug core library's RequestHelper, which is not served: only the language code
// that the SDK sends with its URLs, derived from the system locale.
package com.naver.plug.android.core.api.request;

import java.util.Locale;

public class RequestHelper {
    /**
     * The system language, with the country for Chinese, e.g. "en" or "zh_TW".
     */
    public static String getSystemLangCode() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            return locale.getLanguage() + "_" + locale.getCountry();
        }
        return locale.getLanguage();
    }
}
