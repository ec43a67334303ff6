/*
 * Screen for team push settings: it inflates the team push overview layout into the container
 * below the toolbar and sets the toolbar title.
 */
package de.cyreno.android.common.soccer.push.team;

import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.activities.ToolbarActivity;

public class SoccerTeamPushOverviewActivity extends ToolbarActivity
{
    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        setTitle(R.string.title_soccer_team_pushes);
    }

    @Override
    protected View getContentView(ViewGroup container)
    {
        return getLayoutInflater().inflate(R.layout.activity_team_push_overview, container, false);
    }
}
