/*
 * Text view that tells when a broadcast is on a given channel and hides itself once that broadcast
 * has ended. Its text is recomputed whenever the broadcast or the channel is set, and on each
 * UITimeUpdateEvent it receives from the application event bus while attached to a window.
 */
package de.cyreno.android.common.epg.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.ui.UITimeUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class BroadcastStarttimeView extends TextView {

    protected Broadcast broadcast;
    protected Channel channel;

    public BroadcastStarttimeView(Context context) {
        super(context);
        init();
    }

    public BroadcastStarttimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BroadcastStarttimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In the layout editor, fills the view with a sample broadcast starting now and a sample
     * channel, so the preview shows text.
     */
    private void init() {
        if (isInEditMode()) {
            Broadcast broadcast = new Broadcast() {
                public DateTime getStarttime() {
                    return DateTime.now();
                }

                public DateTime getEndtime() {
                    return DateTime.now().plusHours(1);
                }
            };
            Channel channel = new Channel() {
                public String getName() {
                    return "Test-TV";
                }
            };
            setBroadcast(broadcast);
            setChannel(channel);
        }
    }

    /**
     * Example for a broadcast from 20:15 to 21:00: at 21:05 the view is gone; at 19:00, if
     * runsDuringTime says it is not on, it shows the future text with 20:15 in local time; while
     * on air it shows the running text. Until both fields are set, it stays gone.
     */
    protected void onUpdateView() {
        DateTime now = DateTime.now();
        if (broadcast == null || channel == null || broadcast.getEndtime().isBefore(now)) {
            setVisibility(GONE);
        } else {
            if (broadcast.runsDuringTime(now)) {
                setText(getContext().getString(R.string.broadcast_running_on_other_channel, channel.getName()));
            } else {
                setText(getContext().getString(R.string.broadcast_running_on_channel_future, DateUtil.toLocalString(broadcast.getStarttime(), "HH:mm"), channel.getName()));
            }
            setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UITimeUpdateEvent ev) {
        onUpdateView();
    }

    /**
     * EventBus throws if the same subscriber registers twice, hence the check.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!BaseApplication.EVENT_BUS.isRegistered(this)) {
            BaseApplication.EVENT_BUS.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (BaseApplication.EVENT_BUS.isRegistered(this)) {
            BaseApplication.EVENT_BUS.unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each setter refreshes on its own, so setting the broadcast and then the channel first hides
     * the view and then shows it.
     */
    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
        onUpdateView();
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
        onUpdateView();
    }
}
