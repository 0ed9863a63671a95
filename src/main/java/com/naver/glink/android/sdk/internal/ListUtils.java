/*
 * Both helpers return a new list and leave the input unchanged. filterEmpty keeps the non-null,
 * non-empty strings in their order, copyOf makes a shallow copy, and a null list throws in either.
 */
package com.naver.glink.android.sdk.internal;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List<String> filterEmpty(List<String> items) {
        List<String> filtered = new ArrayList<>();
        for (String item : items) {
            if (!StringUtils.isEmpty(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    public static List<String> copyOf(List<String> items) {
        return new ArrayList<>(items);
    }
}
