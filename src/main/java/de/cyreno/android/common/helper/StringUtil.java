package de.cyreno.android.common.helper;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import org.androidannotations.annotations.EBean;

@EBean
public class StringUtil
{
	/**
	 * Format a number of days, weeks, months or years to a nice string.
	 *
	 * @param context the current valid context
	 * @param value   the number of units represented by this time span
	 * @param unit    the unit of the time span. Must be "d", "w", "m" or "y"
	 * @return the nicely formatted string for this time span or an empty string if the unit string was invalid
	 */
	@NonNull
	public static String formatTimePeriod(@NonNull Context context, int value, @Nullable String unit)
	{
		int pluralResId = 0;
		if ("d".equals(unit))
		{
			pluralResId = R.plurals.day_with_value;
		}
		else if ("w".equals(unit))
		{
			pluralResId = R.plurals.week_with_value;
		}
		else if ("m".equals(unit))
		{
			pluralResId = R.plurals.month_with_value;
		}
		else if ("y".equals(unit))
		{
			pluralResId = R.plurals.year_with_value;
		}

		// The value is used both to choose the plural form and as the format argument, for example
		// 3 and "w" give the text for three weeks.
		return (pluralResId != 0) ? context.getResources().getQuantityString(pluralResId, value, value) : "";
	}

	public static String getCurrencyString(double value, String currencyCode)
	{
		final NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
		// Currency.getInstance throws for an unknown or null code; the number layout still follows
		// the device locale.
		format.setCurrency(Currency.getInstance(currencyCode));
		return format.format(value);
	}

	@NonNull
	public static String languageCodeToName(@NonNull Context context, @NonNull String languageCode)
	{
		String languageCodeLowercase = languageCode.toLowerCase();

		switch (languageCodeLowercase)
		{
			// ISO 639-2 special codes
			case "mis": // 'Miscellaneous'
				return context.getString(R.string.label_track_language_misc);
			case "mul": // multiple languages
				return context.getString(R.string.label_track_language_multiple);

			// codes reserved for local use are shown as a "regional" version
			case "qaa":
			case "qtz":
				// Shown in upper case inside the regional label, for example "QAA".
				return context.getString(R.string.label_track_language_regional, languageCodeLowercase.toUpperCase());

			// otherwise resolve the language name in the current locale
			default:
				try
				{
					final Locale languageLocale = new Locale(languageCodeLowercase);
					// Locale.getDisplayLanguage() looks up the language name in the default locale's language
					return languageLocale.getDisplayLanguage(Locale.getDefault());
				}
				catch (Exception e)
				{
					// If the Locale lookup fails, the lower-cased code is shown as it is.
					return languageCodeLowercase;
				}
		}
	}

	public String extractHost(@Nullable String url)
	{
		try
		{
			// Returns null when the URL has no host; the empty string is returned only when
			// parsing throws.
			return Uri.parse(url).getHost();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public String appifyAppName(Context context)
	{
		String appName = context.getString(R.string.app_name);
		// The check is case-sensitive, so a name containing "app" still gets " App" appended.
		return appName.contains("App") ? appName : appName + " App";
	}


}
