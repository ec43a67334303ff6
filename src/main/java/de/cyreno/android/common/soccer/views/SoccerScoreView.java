/*
 * Shows a game's score as text and re-renders it on every UITimeUpdateEvent from the application
 * event bus while the view is attached. setGame and the event handler both go through updateScore,
 * which picks empty text, a versus label or the formatted score.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.UITimeUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import static de.cyreno.android.common.app.BaseApplication.EVENT_BUS;

/**
 * A view that updates itself with changes in score/time of the specified game
 *
 */
public class SoccerScoreView extends TextView {

    private SoccerGame game;

    public SoccerScoreView(final Context context) {
        super(context);
        init();
    }

    public SoccerScoreView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoccerScoreView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sample game for the layout preview. It starts now, which is not after now, so
        // updateScore takes the score branch with 5 and 2.
        if (isInEditMode()) {
            setGame(new SoccerGame() {
                @Override
                public DateTime getStarttime() {
                    return DateTime.now();
                }

                @Override
                public Period getPeriod() {
                    return SoccerGame.Period.FullTime;
                }

                @Override
                public int getTeamAScore() {
                    return 5;
                }

                @Override
                public int getTeamBScore() {
                    return 2;
                }
            });
        }
    }

    private void updateScore() {
        if (game == null) {
            setText("");

        } else if (game.getStarttime().isAfterNow()) {
            setText(R.string.soccer_score_vs);

        } else {
            setText(getContext().getString(R.string.soccer_score_points, game.getTeamAScore(), game.getTeamBScore()));
        }
        // The enabled state marks a running game, so the layout can style live scores differently.
        // A null game is always disabled.
        setEnabled(game != null && game.isRunning());
    }

    /**
     * Events are delivered on the main thread, so updateScore may touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@SuppressWarnings("UnusedParameters") UITimeUpdateEvent ev) {
        updateScore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice, which the event bus rejects, when the view is
        // attached again.
        if (!EVENT_BUS.isRegistered(this)) {
            EVENT_BUS.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding this view and updating it while it is
        // off screen.
        if (EVENT_BUS.isRegistered(this)) {
            EVENT_BUS.unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void setGame(SoccerGame game) {
        this.game = game;
        updateScore();
    }

}
