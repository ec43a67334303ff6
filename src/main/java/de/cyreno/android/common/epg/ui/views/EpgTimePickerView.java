/*
 * Shows an EPG time chooser: a horizontal day list, two time selection views and three quick
 * buttons, with the chosen time held in an observable field bound into an inflated data-binding
 * layout. Day picks and quick buttons do not set the time directly. They post an EpgTimeRequest on
 * the shared event bus, and this view's own subscriber writes the time back into the field and the
 * day adapter. That subscriber is registered only while the view is attached to a window. After
 * each measure pass the view derives a peek height, and it reports that height and time selections
 * to an optional Callback.
 */
package de.cyreno.android.common.epg.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.EpgTimePickerBinding;
import de.cyreno.android.common.epg.ui.EpgEvents;
import de.cyreno.android.common.epg.ui.adapter.EpgDayPickerAdapter;
import de.cyreno.android.common.epg.ui.adapter.EpgDayPickerAdapter_;

import java8.util.stream.IntStreams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class EpgTimePickerView extends FrameLayout implements EpgDayPickerAdapter.OnDaySelectedListener, EpgTimeSelectionView.OnTimeSelectedListener
{
	public interface Callback extends EpgTimeSelectionView.OnTimeSelectedListener
	{
		void onPeekHeightCalculated(int peekHeight);
	}

	/**
	 * Bound into the layout in init, so setting it refreshes the bindings. setQuickTimes and
	 * onDaySelected read it with get() and expect it to hold a value.
	 */
	private ObservableField<DateTime> epgTime = new ObservableField<>();

	private EpgDayPickerAdapter dayPickerAdapter;

	/**
	 * Zero until the first measure pass; setCallback treats zero as not yet known.
	 */
	private int peekHeight;

	private Callback callback;

	private View panelRoot;
	private View quickSelectionContainer;
	private View btnChoose;
	private View fab;

	/**
	 * Binding adapter for an epgTime attribute on this view; a null value is ignored, so the
	 * current time stays in place.
	 */
	@BindingAdapter("epgTime")
	public static void setEpgTime(EpgTimePickerView self, DateTime epgTime)
	{
		if (epgTime != null)
		{
			self.setEpgTime(epgTime);
		}
	}

	public EpgTimePickerView(Context context)
	{
		super(context);
		// init must run first, because setupViews looks up views inside the layout that init adds.
		init();
		setupViews();
	}

	public EpgTimePickerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
		setupViews();
	}

	public EpgTimePickerView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
		setupViews();
	}

	private void init()
	{
		// Created before setupViews, which attaches it to the day list.
		dayPickerAdapter = EpgDayPickerAdapter_.getInstance_(getContext());
		// Inflated with attachToRoot false and then added explicitly below.
		EpgTimePickerBinding epgTimePickerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.epg_time_picker, this, false);
		epgTimePickerBinding.setEpgTime(epgTime);
		addView(epgTimePickerBinding.getRoot());
	}

	/**
	 * Find and initialize all the views (ATTENTION: the layout must already have been inflated, obviously)
	 */
	protected void setupViews()
	{
		panelRoot = findViewById(R.id.panelRoot);
		quickSelectionContainer = findViewById(R.id.quickSelectionContainer);
		btnChoose = findViewById(R.id.btnChoose);
		fab = findViewById(R.id.fab);

		final RecyclerView dayList = (RecyclerView) findViewById(R.id.dayList);
		final EpgTimeSelectionView timePickerAM = (EpgTimeSelectionView) findViewById(R.id.timePickerAM);
		final EpgTimeSelectionView timePickerPM = (EpgTimeSelectionView) findViewById(R.id.timePickerPM);

		// All three quick buttons route clicks to setQuickTimes, which tells them apart by view
		// id.
		IntStreams.of(R.id.btnNow, R.id.btnPrime, R.id.btnPrimeLate)
				.mapToObj(this::<View>findViewById)
				.forEach(b -> b.setOnClickListener(this::setQuickTimes));

		// The horizontal direction can be reversed by a boolean resource.
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, getResources().getBoolean(R.bool.epg_day_picker_reverse));
		dayList.setLayoutManager(layoutManager);
		dayList.setAdapter(dayPickerAdapter);
		dayPickerAdapter.setOnDaySelectedListener(this);

		timePickerAM.setOnTimeSelectedListener(this);
		timePickerPM.setOnTimeSelectedListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Recomputed on every measure pass, so the callback may hear the same height many times.
		calculatePeekHeight();
	}

	private void calculatePeekHeight()
	{
		// Quick selection row plus the panel's top padding and top margin; for example, a 120px
		// row, 16px padding and 8px margin give 144.
		peekHeight = quickSelectionContainer.getMeasuredHeight()
				+ panelRoot.getPaddingTop()
				+ ((LayoutParams) panelRoot.getLayoutParams()).topMargin;

		if (callback != null)
		{
			callback.onPeekHeightCalculated(peekHeight);
		}
	}

	public View getChooseButton()
	{
		return btnChoose;
	}

	public View getCloseButton()
	{
		return fab;
	}

	public void setCallback(Callback callback)
	{
		this.callback = callback;
		// Replays an already measured height to a callback set after measuring.
		if (callback != null && peekHeight != 0)
		{
			callback.onPeekHeightCalculated(peekHeight);
		}
	}

	protected void setQuickTimes(View view)
	{
		// Stays null for any other id, in which case nothing is posted.
		DateTime newEpgTime = null;
		final int id = view.getId();
		if (id == R.id.btnNow)
		{
			newEpgTime = DateTime.now();
		}
		else if (id == R.id.btnPrime)
		{
			// Prime buttons keep the current date and set 20:15 or 22:30 with zero seconds,
			// whereas btnNow takes the current instant.
			newEpgTime = epgTime.get().withTime(20, 15, 0, 0);
		}
		else if (id == R.id.btnPrimeLate)
		{
			newEpgTime = epgTime.get().withTime(22, 30, 0, 0);
		}

		if (newEpgTime != null)
		{
			// Only requests the change; the field updates when onEvent receives this request,
			// which happens only while attached.
			EpgEvents.EVENT_BUS.post(new EpgEvents.EpgTimeRequest(newEpgTime, null));

			if (callback != null)
			{
				callback.onTimeSelected();
			}
		}
	}

	public void setEpgTime(DateTime epgTime)
	{
		this.epgTime.set(epgTime);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Subscribed only between attach and detach, so a detached view receives no requests.
		EpgEvents.EVENT_BUS.register(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		EpgEvents.EVENT_BUS.unregister(this);
		super.onDetachedFromWindow();
	}

	// EventBus methods
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EpgEvents.EpgTimeRequest epgTimeRequest)
	{
		// Runs on the main thread and passes the new time to the day list adapter as well.
		epgTime.set(epgTimeRequest.getEpgTime());
		dayPickerAdapter.setEpgTime(epgTime.get());
	}

	@Override
	public void onDaySelected(DateTime day)
	{
		// Keeps the current time of day on the chosen day; for example, 21:00 today becomes 21:00
		// on the picked day. Unlike the quick buttons, this does not notify the callback.
		DateTime newEpgTime = day.withTime(epgTime.get().toLocalTime());
		EpgEvents.EVENT_BUS.post(new EpgEvents.EpgTimeRequest(newEpgTime, null));
	}

	@Override
	public void onTimeSelected()
	{
		// Forwards selections from either time selection view.
		if (callback != null)
		{
			callback.onTimeSelected();
		}
	}
}
