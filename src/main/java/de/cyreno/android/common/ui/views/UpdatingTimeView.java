/*
 * Shows how far a stored DateTime lies from now, in hours and minutes, either as a time span or as
 * a point in time. The text is rebuilt on setTime and on every UITimeUpdateEvent from the
 * application's event bus. The view subscribes only while attached to a window. Constructors read
 * the behaviour attribute before init() builds the formatter from string resources.
 */
package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.ui.UITimeUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.base.AbstractInstant;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Displays a remaining time span between current and given time.
 *
 * Use {@link #setTime(DateTime)} to set the time.
 * @attr ref R.styleable#UpdatingTimeView_utvTimeBehaviour
 */
public class UpdatingTimeView extends TextView
{
	/**
	 * Target time; null shows empty text.
	 */
	private DateTime time;
	
	/**
	 * 0 renders as a time span, 1 as a point in time; any other value leaves the text empty.
	 */
	private int timeBehaviour = 0;
	private PeriodFormatter periodFormatter;
	
	
	@BindingAdapter(value = {"starttime", "endtime"}, requireAll = true)
	public static void setTime(final UpdatingTimeView view,
	                           final DateTime startTime,
	                           final DateTime endTime)
	{
		// Both times are required; if either is null, the view keeps its current time and
		// behaviour.
		if(startTime != null && endTime != null)
		{
			final long now = DateTime.now().getMillis();
			final long diffStart = Math.abs(now - startTime.getMillis());
			final long diffEnd = Math.abs(now - endTime.getMillis());
			final Interval interval = new Interval(startTime, endTime);
			// Joda intervals include their start and exclude their end, so when now equals endTime
			// the behaviour is set to point in time.
			final boolean inRange = interval.contains(now);
			view.timeBehaviour = (inRange ? 0 : 1); // if time point not in range, display as point in time
			// Picks whichever bound is nearer to now, and the start whenever it is still ahead.
			// With 10:00 to 12:00, 10:30 shows the start (30 vs 90 minutes) and 11:30 shows the
			// end.
			if(startTime.isAfter(now) || diffStart < diffEnd)
			{
				view.setTime(startTime);
			}
			else
			{
				view.setTime(endTime);
			}
		}
	}
	
	public UpdatingTimeView(final Context context)
	{
		super(context);
		// The code-only constructor has no attributes, so it defaults to the span form.
		timeBehaviour = 0;
		init();
	}
	
	public UpdatingTimeView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		readAttrs(context, attrs);
		init();
	}
	
	public UpdatingTimeView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		readAttrs(context, attrs);
		init();
	}
	
	
	private void readAttrs(final Context context, final AttributeSet attrs)
	{
		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UpdatingTimeView, 0, 0);
		try
		{
			timeBehaviour = typedArray.getInt(R.styleable.UpdatingTimeView_utvTimeBehaviour, 0);
		}
		finally
		{
			typedArray.recycle();
		}
	}
	
	
	protected void init()
	{
		final String hourSuffix = getResources().getString(R.string.timeSuffixHour);
		final String hoursSuffix = getResources().getString(R.string.timeSuffixHours);
		final String minuteSuffix = getResources().getString(R.string.timeSuffixMinute);
		final String minutesSuffix = getResources().getString(R.string.timeSuffixMinutes);
		final String multipleSeparator = getResources().getString(R.string.timeSeparatorMultiple);
		final String finalSeparator = getResources().getString(R.string.timeSeparatorFinal);
		
		final PeriodFormatterBuilder periodFormatterBuilder = new PeriodFormatterBuilder();
		// Zero hours are left out, but minutes always print, so 30 seconds yields zero minutes
		// rather than an empty string. Singular or plural suffixes are picked by the value, and
		// the separator goes between hours and minutes.
		periodFormatterBuilder.printZeroNever();
		periodFormatterBuilder.appendHours();
		periodFormatterBuilder.appendSuffix(hourSuffix, hoursSuffix);
		periodFormatterBuilder.appendSeparator(multipleSeparator, finalSeparator);
		periodFormatterBuilder.printZeroAlways();
		periodFormatterBuilder.appendMinutes();
		periodFormatterBuilder.appendSuffix(minuteSuffix, minutesSuffix);
		periodFormatter = periodFormatterBuilder.toFormatter();
	}
	
	public void setTime(final DateTime time)
	{
		this.time = time;
		updateTimeUi();
	}
	
	private void updateTimeUi()
	{
		if(time == null)
		{
			setText("");
			return;
		}
		
		final AbstractInstant now = DateTime.now();
		
		// A time equal to now counts as past.
		final boolean timeIsInFuture = now.isBefore(time);
		final Interval interval = timeIsInFuture ? new Interval(now, time) : new Interval(time, now);
		// Days and larger fields are not in the formatter, so the period is built from time fields
		// only and a span of more than a day is shown in whole hours.
		final Period period = interval.toPeriod(PeriodType.time());
		// Seconds and milliseconds are in the period but not in the formatter, so they are
		// dropped: 1h 5m 59s prints as one hour and five minutes.
		final String periodString = period.toString(periodFormatter);
		
		String displayString = "";
		
		switch(timeBehaviour)
		{
			case 0:
				// as time span
				displayString = getContext().getString(timeIsInFuture
						? R.string.timeRelativeSpanFuture
						: R.string.timeRelativeSpanPast, periodString);
				break;
			
			case 1:
				// as point in time
				displayString = getContext().getString(timeIsInFuture
						? R.string.timeRelativePointFuture
						: R.string.timeRelativePointPast, periodString);
				break;
			
			default:
				// do nothing
		}
		
		setText(displayString);
	}
	
	
	/**
	 * Delivered on the main thread, so setText is called from the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final UITimeUpdateEvent timeUpdateEvent)
	{
		updateTimeUi();
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Checking first avoids registering twice when the view is re-attached, which EventBus
		// rejects.
		if(!BaseApplication.EVENT_BUS.isRegistered(this))
		{
			BaseApplication.EVENT_BUS.register(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		if(BaseApplication.EVENT_BUS.isRegistered(this))
		{
			BaseApplication.EVENT_BUS.unregister(this);
		}
		super.onDetachedFromWindow();
	}
}
