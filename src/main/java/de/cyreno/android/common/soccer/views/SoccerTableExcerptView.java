/*
 * Builds a short competition table: a header followed by one row per team, ordered by table
 * position, with relegation markers from an optional strategy. Each setter stores its value and
 * calls updateLayout, which removes all children and rebuilds the header and rows from scratch.
 * Nothing is shown until both a competition and a non-empty team collection are present. Tapping a
 * row opens the team detail screen for that team.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerCompetitionTableHeaderBinding;
import de.cyreno.android.common.databinding.SoccerCompetitionTableItemBinding;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailActivity_;
import de.cyreno.android.common.soccer.util.RelegationStrategy;

import java.util.Collection;

import java8.lang.Integers;
import java8.util.stream.StreamSupport;

import static de.cyreno.android.common.ui.util.DimensionConverter.dpToPx;

public class SoccerTableExcerptView extends LinearLayout {

    private Collection<SoccerCompetitionTeam> teams;
    private SoccerCompetition competition;
    /**
     * Optional. Without it, every row has all markers off and showIndicators false.
     */
    private RelegationStrategy relegationStrategy;

    private int hPadding;
    private int spacingPadding;
    private int topPadding;

    /**
     * Stores the competition and teams but does not build any rows. Content appears only after a
     * setter triggers updateLayout.
     */
    public SoccerTableExcerptView(final Context context, SoccerCompetition competition, Collection<SoccerCompetitionTeam> teams) {
        super(context);
        this.competition = competition;
        this.teams = teams;

        init();
    }

    public SoccerTableExcerptView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoccerTableExcerptView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SoccerTableExcerptView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // Preview-only header and four sample rows.
        if (isInEditMode()) {
            inflate(getContext(), R.layout.soccer_competition_table_header, this);
            inflate(getContext(), R.layout.soccer_competition_table_item, this);
            inflate(getContext(), R.layout.soccer_competition_table_item, this);
            inflate(getContext(), R.layout.soccer_competition_table_item, this);
            inflate(getContext(), R.layout.soccer_competition_table_item, this);
        }

        // Pixel paddings computed once: 8dp at the sides, 16dp above the header and 1dp between
        // rows.
        hPadding = dpToPx(8);
        topPadding = dpToPx(16);
        spacingPadding = dpToPx(1);
    }

    public void setTeams(Collection<SoccerCompetitionTeam> teams) {
        this.teams = teams;
        updateLayout();
    }

    public void setCompetition(SoccerCompetition competition) {
        this.competition = competition;
        updateLayout();
    }

    public void setRelegationStrategy(RelegationStrategy relegationStrategy) {
        this.relegationStrategy = relegationStrategy;
        updateLayout();
    }

    private void updateLayout() {
        // All children, header included, are removed, so views from edit mode or an earlier build
        // do not remain.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // The competition is only checked here; neither the header nor the rows read anything from
        // it.
        if (competition == null || teams == null || teams.isEmpty()) {
            return;
        }

        addHeaderView();
        addTableItems();
    }

    private void addHeaderView() {
        SoccerCompetitionTableHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.soccer_competition_table_header, this, true);
        // The header always gets showIndicators false, whatever strategy is set.
        binding.setShowIndicators(false);
        View view = binding.getRoot();
        // The sides use hPadding, the top gets 16dp and the bottom gets none.
        view.setPadding(hPadding, topPadding, hPadding, 0);
    }

    private void addTableItems() {
        // Teams are sorted ascending by position, so positions 3, 1, 2 become 1, 2, 3.
        // forEachOrdered appends the rows in that order, so they follow the header in table order.
        StreamSupport.stream(teams)
                .sorted((team1, team2) -> Integers.compare(team1.getPosition(), team2.getPosition()))
                .forEachOrdered(this::addTableItem);
    }

    private void addTableItem(SoccerCompetitionTeam team) {
        SoccerCompetitionTableItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.soccer_competition_table_item, this, true);
        binding.setTeam(team);
        // Each flag is false without a strategy. With one, the strategy decides per team.
        binding.setIsBottomRelegationTeam(relegationStrategy != null && relegationStrategy.isBottomRelegationTeam(team));
        binding.setIsBottomTeam(relegationStrategy != null && relegationStrategy.isBottomTeam(team));
        binding.setIsTopRelegationTeam(relegationStrategy != null && relegationStrategy.isTopRelegationTeam(team));
        binding.setIsTopTeam(relegationStrategy != null && relegationStrategy.isTopTeam(team));
        binding.setShowIndicators(relegationStrategy != null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1dp top margin separates each row from the view above it.
        params.setMargins(0, spacingPadding, 0,  0);
        View row = binding.getRoot();
        row.setLayoutParams(params);
        // Only the side padding is overridden; top and bottom keep the layout's values.
        row.setPadding(hPadding, row.getPaddingTop(), hPadding, row.getPaddingBottom());
        // The click wraps the row's competition team in a new SoccerTeam and starts the detail
        // activity from the clicked view's context.
        row.setOnClickListener(v -> SoccerTeamDetailActivity_.intent(v.getContext()).team(new SoccerTeam(team)).start());
    }
}
