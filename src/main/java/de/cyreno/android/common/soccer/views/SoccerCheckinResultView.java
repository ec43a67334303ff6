/*
 * Shows how a game's check-ins split between team A, team B and neutral fans, as three weighted
 * indicator bars plus fan-count labels for the two teams. setGame stores the game and calls
 * update, which turns the three counts into whole percentages, writes them as horizontal weights
 * on the indicators' ConstraintLayout parameters, and hides any bar whose percentage is zero. init
 * inflates the layout and looks up every child view before its own update call, so update must not
 * run before init. In the layout editor a fixed sample game is shown.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;

public class SoccerCheckinResultView extends ConstraintLayout
{
    private View teamAIndicator;
    private View teamBIndicator;
    private View neutralIndicator;
    private TextView teamAFans;
    private TextView teamBFans;

    /**
     * Null until setGame is called, except in the layout editor; update does nothing while it is
     * null.
     */
    private @Nullable SoccerGame game;


    public SoccerCheckinResultView(Context context)
    {
        super(context);
        init();
    }


    public SoccerCheckinResultView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    public SoccerCheckinResultView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init()
    {
        inflate(getContext(), R.layout.soccer_checkin_result_view_content, this);

        teamAIndicator = findViewById(R.id.teamAFans);
        teamBIndicator = findViewById(R.id.teamBFans);
        neutralIndicator = findViewById(R.id.neutralFans);
        teamAFans = findViewById(R.id.teamAFansPercent);
        teamBFans = findViewById(R.id.teamBFansPercent);

        if (isInEditMode())
        {
            // Sample counts of 15, 35 and 50 check-ins give weights of 15, 35 and 50, so the
            // editor preview shows all three bars.
            game = new SoccerGame()
            {
                @Override public int getNeutralCheckins() { return 50; }
                @Override public int getProTeamACheckins() { return 15; }
                @Override public int getProTeamBCheckins() { return 35; }
            };
        }

        update();
    }


    private void update()
    {
        // A null game returns early, so setGame(null) leaves the weights, texts and visibilities
        // from the previous game in place.
        if (game == null) return;

        final Resources res = getContext().getResources();

        final int checkinsA = game.getProTeamACheckins();
        final int checkinsB = game.getProTeamBCheckins();
        final int checkinsN = game.getNeutralCheckins();
        final int sumCheckins = checkinsA + checkinsB + checkinsN;

        final int percentageA;
        final int percentageB;
        final int percentageN;

        // With no check-ins the neutral bar takes all the weight and both team bars and labels are
        // hidden; this branch also avoids dividing by zero.
        if (sumCheckins <= 0)
        {
            // no fans at all checked in...
            percentageA = 0;
            percentageB = 0;
            percentageN = 100;
        }
        else
        {
            // Team percentages are rounded separately and neutral gets the remainder, so the
            // weights add up to 100; counts 1, 1, 1 give 33, 33, 34. Rounding can push A plus B
            // past 100 (101 and 99 with no neutral give 51 and 50), and the max keeps neutral at 0
            // instead of -1.
            percentageA = Math.round((float) checkinsA / sumCheckins * 100f);
            percentageB = Math.round((float) checkinsB / sumCheckins * 100f);
            percentageN = Math.max(0, 100 - percentageA - percentageB);
        }

        // Reassigning the layout parameters makes the parent lay out again with the new weight;
        // changing the field alone would not request that.
        ConstraintLayout.LayoutParams paramsA = (ConstraintLayout.LayoutParams) teamAIndicator.getLayoutParams();
        paramsA.horizontalWeight = percentageA;
        teamAIndicator.setLayoutParams(paramsA);

        ConstraintLayout.LayoutParams paramsB = (ConstraintLayout.LayoutParams) teamBIndicator.getLayoutParams();
        paramsB.horizontalWeight = percentageB;
        teamBIndicator.setLayoutParams(paramsB);

        ConstraintLayout.LayoutParams paramsN = (ConstraintLayout.LayoutParams) neutralIndicator.getLayoutParams();
        paramsN.horizontalWeight = percentageN;
        neutralIndicator.setLayoutParams(paramsN);


        // getQuantityString picks the plural form from the count and also formats that count into
        // the text.
        teamAFans.setText(res.getQuantityString(R.plurals.soccer_fans, checkinsA, checkinsA));
        teamBFans.setText(res.getQuantityString(R.plurals.soccer_fans, checkinsB, checkinsB));

        // Visibility follows the rounded percentage, not the raw count, so a team with 1 of 201
        // check-ins rounds to 0% and its bar and label are hidden.
        teamAIndicator.setVisibility(percentageA != 0 ? VISIBLE : GONE);
        teamAFans.setVisibility(percentageA != 0 ? VISIBLE : GONE);
        teamBIndicator.setVisibility(percentageB != 0 ? VISIBLE : GONE);
        teamBFans.setVisibility(percentageB != 0 ? VISIBLE : GONE);
        neutralIndicator.setVisibility(percentageN != 0 ? VISIBLE : GONE);
    }


    public void setGame(@Nullable SoccerGame game)
    {
        this.game = game;
        update();
    }
}
