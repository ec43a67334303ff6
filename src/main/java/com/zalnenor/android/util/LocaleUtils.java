package com.zalnenor.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

public final class LocaleUtils {

    /**
     * Builds "language_country", for example "de_AT", "de" without a country, and "en" when no
     * language is set.
     */
    public static String toLocaleTag(Locale locale) {
        String country = locale.getCountry();
        String language = locale.getLanguage();
        StringBuilder sb = new StringBuilder();
        // if there is a language code, add it now
        if (language != null && language.length() > 0) {
            sb.append(language);
            // if there is a country, add it after language
            if (country != null && country.length() > 0) {
                sb.append("_").append(country); // add subtag
            }
        } else {
            // if there is no language, fall back to English
            sb.append("en");
        }
        return sb.toString();
    }
    
    @Nullable
    public static String localize(@NonNull Locale locale, @NonNull Map<String, String> translation) {
        String s = toLocaleTag(locale);
        String localized = translation.get(s);
        if (localized == null) {
            // Falls back to the language part, for example "de" when "de_AT" has no entry; null if
            // neither exists.
            localized = translation.get(s.split("_")[0]);
        }
        return localized;
    }
}
