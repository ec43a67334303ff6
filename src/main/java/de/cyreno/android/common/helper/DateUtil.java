/*
 * Joda-Time helpers that format dates in the device's default zone. They also turn a date into a
 * localized relative label: today, tomorrow, yesterday, or a weekday within the coming week. When
 * no label applies they return null or a given default.
 */
package de.cyreno.android.common.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.R;

import java8.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtil
{
	@NonNull
	public static DateTimeFormatter getLocalFormatter(@NonNull String pattern)
	{
		// Converts to the default zone before formatting, whatever zone the DateTime carries.
		return DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault());
	}

	@NonNull
	public static String toLocalString(@NonNull DateTime dateTime, @NonNull String pattern)
	{
		return dateTime.toString(getLocalFormatter(pattern));
	}

	@Nullable
	public static String getRelativeDayName(Context context, final DateTime dateTime)
	{
		// Counts calendar days between today and the time's day, so any time earlier today is today.
		final DateTime now = DateTime.now().withTimeAtStartOfDay();

		// Only the direction comes from this instant comparison; the label itself depends on the
		// calendar-day count below.
		final boolean isNowBefore = now.isBefore(dateTime);
		// Absolute calendar-day distance; for example, yesterday at 23:00 gives 1, and since now
		// is not before it, the result is yesterday.
		int daysBetween = Math.abs(Days.daysBetween(now.toLocalDate(), dateTime.toLocalDate()).getDays());

		switch (daysBetween) {
			case 0:
				return context.getString(R.string.time_today);
			case 1:
				return isNowBefore ? context.getString(R.string.time_tomorrow) : context.getString(R.string.time_yesterday);

			default:
				return null;
		}
	}

	@Nullable
	public static String getRelativeWeekdayName(Context context, DateTime date)
	{
		String relativeDayName = getRelativeDayName(context, date);
		if (relativeDayName != null)
		{
			return relativeDayName;
		}

		// Counts whole 24-hour periods from the current instant. For example, a date three
		// calendar days ahead at an earlier clock time gives 2, so dates reaching here yield 1 to
		// 6.
		int daysBetween = Days.daysBetween(new DateTime(), date).getDays();
		//Restrict to the next 7 days
		if (daysBetween > 0 && daysBetween < 7)
		{
			// Weekday text in the default locale.
			return date.dayOfWeek().getAsText();
		}

		return null;
	}

	@NonNull
	public static String getRelativeDayName(Context context, final DateTime dateTime, @NonNull String defaultValue)
	{
		return Optional.ofNullable(getRelativeDayName(context, dateTime)).orElse(defaultValue);
	}
}
