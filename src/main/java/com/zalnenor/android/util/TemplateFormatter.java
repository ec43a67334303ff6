/*
 * Fills text templates by literal placeholder replacement; formatDuration builds the "[m]" and
 * "[s]" values from a duration in milliseconds.
 */
package com.zalnenor.android.util;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TemplateFormatter {

    @NonNull
    public static String formatDuration(@NonNull String template, long durationMs) {
        long seconds = durationMs / 1000;
        // Whole hours are dropped. For 3725000 ms, that is 3725 s, which gives 3725 % 3600 / 60 =
        // 2 minutes and 3725 % 60 = 5 seconds, shown as "2" and "05".
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        Map<String, String> data = new HashMap<>();
        data.put("[m]", String.format(Locale.getDefault(), "%d", minutes));
        data.put("[s]", String.format(Locale.getDefault(), "%02d", seconds));
        return applyTemplate(template, data);
    }

    @NonNull
    public static String applyTemplate(@NonNull String template, @NonNull Map<String, String> data) {
        String result = template;
        for (Map.Entry<String, String> entry : data.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
