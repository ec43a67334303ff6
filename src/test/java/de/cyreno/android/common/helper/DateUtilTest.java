/*
 * Checks that DateUtil.getRelativeDayName names the calendar day of a DateTime rather than its
 * distance in hours, using a plain Application context under Robolectric.
 */
package de.cyreno.android.common.helper;

import android.app.Application;
import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    @Test
    public void relativeDayNamesFollowTheCalendarDay() {
        Context context = RuntimeEnvironment.getApplication();
        // The start of today is the anchor, so one minute either side crosses a day boundary:
        // 00:01 today gives "Heute" and 23:59 yesterday gives "Gestern".
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        assertEquals("Heute", DateUtil.getRelativeDayName(context, today.plusMinutes(1)));
        assertEquals("Gestern", DateUtil.getRelativeDayName(context, today.minusMinutes(1)));
        assertEquals("Gestern", DateUtil.getRelativeDayName(context, today.minusDays(1)));
        // 23:00 tomorrow is 47 hours ahead but is still "Morgen". One minute before yesterday's
        // start has no name, so the result is null.
        assertEquals("Morgen", DateUtil.getRelativeDayName(context, today.plusDays(1).plusHours(23)));
        assertNull(DateUtil.getRelativeDayName(context, today.minusDays(1).minusMinutes(1)));
    }
}
