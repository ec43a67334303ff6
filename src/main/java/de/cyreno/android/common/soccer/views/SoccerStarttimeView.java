/*
 * Shows when a game starts, either as a local time or a "now" label, optionally combined with the
 * channel it airs on. It hides itself for a missing game or a finished one. setGame, setChannel
 * and each UITimeUpdateEvent from the application event bus all recompute the text through
 * onUpdateView. Bus registration follows the attach and detach calls.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.UITimeUpdateEvent;

import java8.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static de.cyreno.android.common.app.BaseApplication.EVENT_BUS;
import static de.cyreno.android.common.helper.DateUtil.toLocalString;

/**
 * A view that updates itself with changes time
 */
public class SoccerStarttimeView extends TextView {

    /**
     * Optional; when it is null, only the time is shown.
     */
    protected Channel channel;
    private SoccerGame game;

    public SoccerStarttimeView(final Context context) {
        super(context);
        init();
    }

    public SoccerStarttimeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoccerStarttimeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            setChannel(new Channel() {
                @Override
                public String getName() {
                    return "Test-TV";
                }
            });

            setGame(new SoccerGame() {
            });
        }
    }

    public void setGame(@Nullable SoccerGame game) {
        this.game = game;
        onUpdateView();
    }

    public void setChannel(@Nullable Channel channel) {
        this.channel = channel;
        onUpdateView();
    }

    protected void onUpdateView() {
        // && binds tighter than ||, so the view hides when there is no game, or when a game has
        // started and reached FullTime. A started game in any other period shows the "now" label.
        if (game == null || game.getStarttime().isBeforeNow() && game.getPeriod() == SoccerGame.Period.FullTime) {
            setVisibility(GONE);
        } else {
            String timeText;
            if (game.getStarttime().isBeforeNow()) {
                timeText = getContext().getString(R.string.now);
            } else {
                // A game still to come shows its start in local time, formatted with the
                // generic_time_format pattern.
                timeText = toLocalString(game.getStarttime(), getContext().getString(R.string.generic_time_format));
            }

            // The lambda below needs an effectively final copy, since timeText is assigned in two
            // branches.
            String finalTimeText = timeText;
            // With a channel, the soccer_starttime_on_channel format receives the time text and
            // the channel's name. Without a channel, the time text is used unchanged.
            setText(Optional.ofNullable(channel)
                    .map(channel -> getContext().getString(R.string.soccer_starttime_on_channel, finalTimeText, channel.getName()))
                    .orElse(timeText));

            setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@SuppressWarnings("UnusedParameters") UITimeUpdateEvent ev) {
        onUpdateView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops a second attach from registering twice.
        if (!EVENT_BUS.isRegistered(this)) {
            EVENT_BUS.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops time events from reaching a view that is off screen.
        if (EVENT_BUS.isRegistered(this)) {
            EVENT_BUS.unregister(this);
        }
        super.onDetachedFromWindow();
    }

}
