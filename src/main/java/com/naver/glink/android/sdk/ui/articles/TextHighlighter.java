/*
 * Builds a SpannableString of the text with a foreground colour span on each match of the query,
 * comparing lower-cased copies of both strings.
 */
package com.naver.glink.android.sdk.ui.articles;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class TextHighlighter {
    /**
     * Colours each match of the query in the text, ignoring case.
     */
    public static CharSequence highlight(String text, String query, int color) {
        SpannableString highlighted = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerQuery);
        while (start >= 0) {
            highlighted.setSpan(new ForegroundColorSpan(color), start, start + query.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so matches never overlap; "aaa" with
            // the query "aa" colours only characters 0 to 1.
            start = lowerText.indexOf(lowerQuery, start + query.length());
        }
        return highlighted;
    }
}
