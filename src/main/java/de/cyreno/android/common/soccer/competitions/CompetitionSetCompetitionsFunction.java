package de.cyreno.android.common.soccer.competitions;

import de.cyreno.android.api.models.SoccerCompetition;

import java8.util.function.Function;

/**
 * Shared stateless identity function on competitions (the key mapper of
 * CompetitionSelectionActivity.setCompetitions).
 */
public final class CompetitionSetCompetitionsFunction implements Function {
    public static final CompetitionSetCompetitionsFunction INSTANCE;

    private CompetitionSetCompetitionsFunction() {
    }

    static {
        INSTANCE = new CompetitionSetCompetitionsFunction();
    }

    @Override
    public final Object apply(Object t0) {
        // Input must be a SoccerCompetition, else the cast throws ClassCastException.
        return (SoccerCompetition) t0;
    }
}
