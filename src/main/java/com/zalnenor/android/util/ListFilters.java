package com.zalnenor.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.functional.Predicate2;

import java.util.Collection;

public final class ListFilters {

    /**
     * Stops at the first entry the matcher accepts; an empty iterable gives false.
     */
    static private <T> boolean containsMatch(@NonNull Iterable<T> all, @NonNull Predicate2<T> matcher) {
        for (T test: all) {
            if (matcher.test(test)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if a string is included in an "include list".
     *
     * @param item the item to test
     * @param list the list which should match the item.
     *             Each entry of the list is checked as a substring of the item:
     *             Example: the list contains "ban", the item is "banana" => it will match.
     *             A list which contains "dess", the item is "banana" will not match.
     *             If the list is null or empty, the item will match (and thus will get included).
     * @return true if the item is included in the list, else false.
     */
    public static boolean isIncluded(@NonNull String item, @Nullable Collection<String> list) {
        // Null or empty list includes everything; otherwise the item must contain at least one
        // list entry.
        return list == null || list.isEmpty() || containsMatch(list, IncludeMatcher.of(item));
    }

    /**
     * Returns true if a string is NOT included in an "exclude list".
     *
     * @param item the item to test
     * @param list the list which should not match the item.
     *             Each entry of the list is checked as a substring of the item:
     *             Example: the list contains "ban", the item is "banana" => it will match.
     *             A list which contains "dess", the item is "banana" will not match.
     *             If the list is null or empty, nothing will match (and thus the item will NOT get excluded).
     * @return true if the item is not excluded by the list, else false.
     */
    public static boolean isNotExcluded(@NonNull String item, @Nullable Collection<String> list) {
        // Null or empty list returns true; otherwise true only when the item contains no list
        // entry, so true means kept.
        return list == null || list.isEmpty() || !containsMatch(list, ExcludeMatcher.of(item));
    }
}
