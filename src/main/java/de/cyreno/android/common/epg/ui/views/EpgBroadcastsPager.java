/*
 * Horizontal pager over one channel's broadcasts that stays in step with a shared EPG time through
 * EpgEvents. Data comes in through setEpgTime and setData; the adapter is created once, at the
 * index that time maps to, and later time requests, data changes and rebounds move it. While
 * attached, it listens on the event bus: EpgPagerTimeRequest moves the page at once or after a
 * delay, and EpgDataChange repositions it unless a page animation is running. Touch works the
 * other way: PageChangeObserver posts EpgTimeDrag while dragging and EpgTimeRequest once a new
 * page settles. A reflected Scroller switches between an eased curve for programmatic moves and
 * the default curve for touch.
 */
package de.cyreno.android.common.epg.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.EpgBroadcastItemBinding;
import de.cyreno.android.common.epg.ui.EpgEvents;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.epg.ui.EpgUtils_;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.ui.views.SkippableViewPager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import java8.util.Objects;

import org.androidannotations.api.UiThreadExecutor;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Pager showing the {@link Broadcast}s of one {@link Channel}, kept at the broadcast of the
 * current EPG time.
 */
public class EpgBroadcastsPager extends SkippableViewPager {

    /**
     * channel and epgData together give the page list: getBroadcasts looks the channel up in the
     * map and gets null if it is missing.
     */
    private Channel channel;
    private Map<Channel, List<Broadcast>> epgData;
    /**
     * Last EPG time the pager was moved to; setData, data changes and rebounds map it to a page
     * again.
     */
    private DateTime epgTime;
    private PageChangeObserver pageChangeListener;
    private AutomaticScroller viewScroller;
    private EpgUtils epgUtils;
    /**
     * Guards setData so that the adapter and its start index are set only on the first call; later
     * calls swap the data underneath.
     */
    private boolean didCreateAdapter = false;

    public EpgBroadcastsPager(Context context) {
        super(context);
    }

    public EpgBroadcastsPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class BroadcastPagerItem extends ViewHolder {
        private Broadcast broadcast;
        private EpgBroadcastItemBinding binding;

        public BroadcastPagerItem(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public EpgBroadcastItemBinding getBinding() {
            return binding;
        }

        public Broadcast getBroadcast() {
            return broadcast;
        }

        public void setBroadcast(Broadcast broadcast) {
            this.broadcast = broadcast;
        }
    }

    /**
     * ViewPager's private mScroller is replaced with AutomaticScroller through reflection. If the
     * field lookup fails, viewScroller stays null, each use of it is guarded, and the stock
     * scroller stays in place.
     */
    @Override
    protected void init() {
        super.init();
        epgUtils = EpgUtils_.getInstance_(getContext());
        pageChangeListener = new PageChangeObserver();
        try {
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            viewScroller = new AutomaticScroller(getContext());
            f.set(this, viewScroller);
        } catch (Exception e) {
            // ignore
        }
    }

    public void setEpgTime(DateTime epgTime) {
        this.epgTime = epgTime;
    }

    /**
     * epgTime should already be set, since the first call turns it into the start index.
     */
    public void setData(Channel channel, Map<Channel, List<Broadcast>> epgData) {
        this.channel = channel;
        this.epgData = epgData;
        if (!didCreateAdapter) {
            BroadcastDataAdapter adapter = new BroadcastDataAdapter();
            setDataAdapter(adapter, epgUtils.getIndexForTime(getBroadcasts(), epgTime));
            didCreateAdapter = true;
        }
    }

    private List<Broadcast> getBroadcasts() {
        return epgData.get(channel);
    }

    private void setViewToEpgTime() {
        setDataIndex(epgUtils.getIndexForTime(getBroadcasts(), epgTime));
    }

    /**
     * Moves back to the broadcast of the current EPG time.
     */
    @Override
    public void onRebound() {
        super.onRebound();
        setDataIndex(epgUtils.getIndexForTime(getBroadcasts(), epgTime));
    }

    // EpgEvents

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EpgEvents.EpgDataChange change) {
        // A data change during a page animation is deferred through pendingDataUpdate and applied
        // by onPageScrolled once the offset is back at zero, so the running scroll is not cut off.
        if (change.getChannel().equals(channel)) {
            if (!animating) {
                setViewToEpgTime();
            } else {
                pendingDataUpdate = true;
            }
        }
    }

    private boolean pendingDataUpdate;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EpgEvents.EpgPagerTimeRequest req) {
        if (req.getChannel().equals(channel)) {
            // a delay of -1 means no update, 0 an instant one
            if (req.getDelay() != -1) {
                if (req.getDelay() == 0) {
                    requestTimeView(req.getEpgTime(), false);
                } else {
                    // Delayed requests are keyed by animation group: the task still queued for the
                    // previous group is cancelled before the current one is scheduled. attached is
                    // checked when the task runs, because the view may have left the window by
                    // then.
                    UiThreadExecutor.cancelAll(getAnimationDelayId(req.getLastAnimationGroup()));
                    UiThreadExecutor.runTask(getAnimationDelayId(req.getCurrentAnimationGroup()), () -> {
                        if (attached) {
                            requestTimeView(req.getEpgTime(), true);
                        }
                    }, req.getDelay());
                }
            }
        }
    }

    /**
     * Example: group 3 gives the id EpgBroadcastsPagerWaveAnimation:3.
     */
    private String getAnimationDelayId(int currentGroup) {
        return "EpgBroadcastsPagerWaveAnimation:" + currentGroup;
    }

    /**
     * True between attach and detach; read by delayed time requests.
     */
    private boolean attached;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (!EpgEvents.EVENT_BUS.isRegistered(this)) {
            EpgEvents.EVENT_BUS.register(this);
        }
        // Paired with the removal in onDetachedFromWindow, so repeated attaches do not stack
        // observers.
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        EpgEvents.EVENT_BUS.unregister(this);
        removeOnPageChangeListener(pageChangeListener);
        super.onDetachedFromWindow();
    }

    /**
     * @param epgTime The time to focus on
     * @param smoothScroll Indicates whether to pan smoothly between the pages, or to immediately jump
     * to the new page.
     */
    public void requestTimeView(DateTime epgTime, boolean smoothScroll) {
        // The time is stored so that later data changes and rebounds return to this broadcast.
        this.epgTime = epgTime;
        setCurrentItem(epgUtils.getIndexForTime(getBroadcasts(), epgTime), smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && viewScroller != null) {
            // a touch takes over from the automatic scrolling
            viewScroller.useTouchInterpolator();
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * True while onPageScrolled reports a non-zero offset, that is, while a page sits between
     * positions.
     */
    private boolean animating = false;

    /**
     * Tracks paging by touch: onPageScrollStateChanged marks a drag, onPageSelected marks a page
     * change, and onPageScrolled turns both into EPG time events.
     */
    private class PageChangeObserver implements OnPageChangeListener {
        boolean didChangePage = false;
        boolean scrolledByTouch = false;

        public PageChangeObserver() {
        }

        @Override
        public void onPageScrolled(int viewPos, float positionOffset, int positionOffsetPixels) {
            List<Broadcast> broadcasts = getBroadcasts();
            animating = positionOffset != 0;
            // Runs once for each page change made by touch, when the scroll has settled at offset
            // zero. Example with one broadcast from 20:00 to 21:00: data index 0 requests 20:00,
            // -1 requests 19:59 and 1 requests 21:01.
            if (didChangePage && scrolledByTouch && positionOffset == 0) {
                didChangePage = false;
                DateTime requestTime = null;
                int broadcastIndex = getDataIndex();
                if (broadcastIndex >= 0 && broadcastIndex < broadcasts.size()) {
                    Broadcast broadcast = broadcasts.get(getDataIndex());
                    requestTime = broadcast.getStarttime();
                } else if (!broadcasts.isEmpty()) {
                    if (broadcastIndex == -1) {
                        // index -1 is the page before the first broadcast
                        requestTime = broadcasts.get(0).getStarttime().minusMinutes(1);
                    } else {
                        // otherwise, calculate post broadcast time
                        requestTime = broadcasts.get(broadcasts.size() - 1).getEndtime().plusMinutes(1);
                    }
                }
                if (requestTime != null) {
                    // Stored before posting, so that this pager's own later repositioning uses the
                    // same time.
                    epgTime = requestTime;
                    EpgEvents.EVENT_BUS.post(new EpgEvents.EpgTimeRequest(requestTime, channel));
                }
                scrolledByTouch = false;
            }
            // Applies a data change deferred in onEvent, now that no page is moving.
            if (!animating && pendingDataUpdate) {
                pendingDataUpdate = false;
                setViewToEpgTime();
            }
            if (scrolledByTouch && positionOffset != 0) {
                int broadcastIndex = getDataIndex();
                if (viewPos < getCurrentItem()) {
                    // index of broadcast we are dragging ONTO
                    broadcastIndex--;
                }
                if (broadcastIndex >= 0 && broadcastIndex < broadcasts.size()) {
                    Broadcast broadcast = broadcasts.get(broadcastIndex);
                    // The drag position maps linearly into the broadcast: for 20:00 to 21:00, an
                    // offset of 0.25 posts 20:15.
                    long startTime = broadcast.getStarttime().getMillis();
                    long duration = broadcast.getEndtime().getMillis() - startTime;
                    long createdTime = startTime + Math.round(duration * positionOffset);
                    DateTime requestTime = new DateTime(createdTime);
                    EpgEvents.EVENT_BUS.post(new EpgEvents.EpgTimeDrag(requestTime));
                }
            }
            // fade out the current active item
            BroadcastPagerItem current = (BroadcastPagerItem) getItemViewHolder(viewPos);
            if (current != null) {
                ViewDataBinding binding = current.getBinding();
                // Alpha is 1 up to offset 0.8 and falls linearly to 0 at 0.9; for example, offset
                // 0.85 gives 0.5.
                if (positionOffset > 0.9f) {
                    binding.getRoot().setAlpha(0);
                } else if (positionOffset < 0.8f) {
                    binding.getRoot().setAlpha(1);
                } else {
                    binding.getRoot().setAlpha(1 - ((positionOffset - 0.8f) * 10));
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            didChangePage = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Back at idle, the scroller returns to the eased curve for the next programmatic
            // move.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                scrolledByTouch = true;
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrolledByTouch = false;
                if (viewScroller != null) {
                    viewScroller.useAutomaticInterpolator();
                }
            }
        }
    }

    /**
     * Maps pager pages to broadcasts of the current channel and binds one BroadcastPagerItem per
     * page.
     */
    private class BroadcastDataAdapter extends DataAdapter {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.epg_broadcast_item, parent, false);
            return new BroadcastPagerItem(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holderViews, int dataIndex, int adapterIndex) {
            // create broadcast item
            Broadcast broadcast = null;
            // An index outside the list, or a missing list, leaves broadcast null, which gives an
            // empty page with no click action.
            try {
                broadcast = getBroadcasts().get(dataIndex);
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                // ignore
            }
            // re-bind viewHolder if broadcast changed
            BroadcastPagerItem item = (BroadcastPagerItem) holderViews;
            // Binding is skipped when the holder already shows an equal broadcast, so repeated
            // binds of the same page do no work.
            if (!Objects.equals(broadcast, item.getBroadcast())) {
                ViewDataBinding binding = item.getBinding();
                if (broadcast != null) {
                    // The listener reads the holder's broadcast at click time, so it follows later
                    // rebinds.
                    binding.getRoot().setOnClickListener(view -> EpgDetailActivity_.intent(view.getContext()).broadcast(item.getBroadcast()).channel(channel).start());
                } else {
                    binding.getRoot().setOnClickListener(null);
                }
                item.setBroadcast(broadcast);
                // Pages left of the current one start hidden, matching the fade applied while
                // scrolling.
                binding.getRoot().setAlpha(adapterIndex < getCurrentItem() ? 0 : 1);
                binding.setVariable(BR.broadcast, broadcast);
                binding.setVariable(BR.channel, channel);
                binding.executePendingBindings();
            }
        }

        /**
         * @return the index limited to -1 (before the first broadcast) up to the number of
         * broadcasts (after the last one).
         */
        @Override
        public int validateDataIndex(int adapterIndex) {
            List<Broadcast> broadcasts = getBroadcasts();
            // Example with 5 broadcasts: adapter index 7 gives 5 and -3 gives -1; with no list,
            // the upper bound is 0.
            return Math.max(-1, Math.min(adapterIndex, broadcasts == null ? 0 : broadcasts.size()));
        }
    }

    /**
     * Scroller that uses an eased interpolator for automatic scrolling and the default one
     * while the user touches the pager.
     */
    private class AutomaticScroller extends Scroller {

        private SwitchingInterpolator switchingInterpolator;

        public AutomaticScroller(Context context) {
            super(context);
            try {
                // Wraps Scroller's own default interpolator, taken from its private field. If that
                // is null or reflection fails, switchingInterpolator stays null and both switch
                // methods do nothing.
                Field f = Scroller.class.getDeclaredField("mInterpolator");
                f.setAccessible(true);
                Interpolator touchInterpolator = (Interpolator) f.get(this);
                if (touchInterpolator == null) {
                    return;
                }
                switchingInterpolator = new SwitchingInterpolator(touchInterpolator);
                f.set(this, switchingInterpolator);
            } catch (Exception e) {
                // ignore
            }
        }

        public void useAutomaticInterpolator() {
            if (switchingInterpolator != null) {
                switchingInterpolator.useAutomaticInterpolator();
            }
        }

        public void useTouchInterpolator() {
            if (switchingInterpolator != null) {
                switchingInterpolator.useTouchInterpolator();
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // always scroll with a fixed duration
            super.startScroll(startX, startY, dx, dy, 400);
        }
    }

    private class SwitchingInterpolator implements Interpolator {
        private Interpolator currentInterpolator;
        private final Interpolator automaticInterpolator;
        private final Interpolator touchInterpolator;

        private SwitchingInterpolator(Interpolator touchInterpolator) {
            // Starts on an ease-in-out cubic curve for automatic scrolls; the reflected default
            // curve is used only after useTouchInterpolator.
            this.automaticInterpolator = PathInterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f);
            this.touchInterpolator = touchInterpolator;
            this.currentInterpolator = automaticInterpolator;
        }

        public void useAutomaticInterpolator() {
            currentInterpolator = automaticInterpolator;
        }

        public void useTouchInterpolator() {
            currentInterpolator = touchInterpolator;
        }

        @Override
        public float getInterpolation(float t) {
            return currentInterpolator.getInterpolation(t);
        }
    }
}
