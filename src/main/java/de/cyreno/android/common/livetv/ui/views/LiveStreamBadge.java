/*
 * Image view that is GONE unless live TV is enabled, a channel with live TV is set, and the
 * current time lies within the optional start and end times. Each setter recomputes visibility at
 * once. While attached to a window the view is registered on the app event bus and recomputes on
 * every UITimeUpdateEvent, so the marker disappears once the end time passes without any further
 * setter call.
 */
package de.cyreno.android.common.livetv.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.livetv.LiveStreamUtils_;
import de.cyreno.android.common.ui.UITimeUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Live TV marker: shown while live TV is enabled, the channel has live TV and the time lies
 * before the end time (if one is set), checked again on each UITimeUpdateEvent.
 */
public class LiveStreamBadge extends AppCompatImageView {

    private final boolean liveTvEnabled;
    @Nullable
    private Channel channel;
    @Nullable
    private DateTime starttime;
    @Nullable
    private DateTime endtime;

    public LiveStreamBadge(Context context) {
        this(context, null);
    }

    public LiveStreamBadge(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor live TV counts as enabled so the badge renders in previews.
        liveTvEnabled = isInEditMode() || LiveStreamUtils_.getInstance_(context).isLiveTvEnabled();
        // A drawable set through XML attributes is kept; only an empty view gets the default icon,
        // which subclasses choose through getDefaultIcon.
        if (getDrawable() == null) {
            setImageResource(getDefaultIcon());
        }
        // No channel is set yet, so this always hides the view at first.
        updateVisibility();
    }

    @DrawableRes
    protected int getDefaultIcon() {
        return R.drawable.icon_livetv;
    }

    public void setChannel(@Nullable Channel channel) {
        this.channel = channel;
        updateVisibility();
    }

    public void setEndtime(@Nullable DateTime endtime) {
        this.endtime = endtime;
        updateVisibility();
    }

    /**
     * Only subclasses set a start time; the single visibility update happens inside setEndtime.
     */
    protected void setTimes(@Nullable DateTime starttime, @Nullable DateTime endtime) {
        this.starttime = starttime;
        setEndtime(endtime);
    }

    private void updateVisibility() {
        final DateTime now = DateTime.now();
        // Start is inclusive and end exclusive: with start 20:00 and end 21:00 the view shows from
        // 20:00:00 up to 20:59:59.999 and hides at 21:00.
        final boolean visible = liveTvEnabled && channel != null && channel.isLiveTv()
                && (starttime == null || !now.isBefore(starttime))
                && (endtime == null || now.isBefore(endtime));
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UITimeUpdateEvent event) {
        updateVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeated attach from registering the same view twice.
        if (!BaseApplication.EVENT_BUS.isRegistered(this)) {
            BaseApplication.EVENT_BUS.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events reaching a view that is off screen and lets the bus
        // drop its reference.
        if (BaseApplication.EVENT_BUS.isRegistered(this)) {
            BaseApplication.EVENT_BUS.unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
