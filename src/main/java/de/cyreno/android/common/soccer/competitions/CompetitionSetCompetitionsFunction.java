/*
 * Singleton function that passes each SoccerCompetition to
 * CompetitionSelectionActivity._lambda$setCompetitions$0 and returns the same object unchanged, so
 * it fits a stream map step.
 */
package de.cyreno.android.common.soccer.competitions;

import de.cyreno.android.api.models.SoccerCompetition;

import java8.util.function.Function;

public final class CompetitionSetCompetitionsFunction implements Function {
    public static final CompetitionSetCompetitionsFunction INSTANCE;

    private CompetitionSetCompetitionsFunction() {
    }

    static {
        INSTANCE = new CompetitionSetCompetitionsFunction();
    }

    @Override
    public final Object apply(Object t0) {
        // Any argument that is not a SoccerCompetition fails here with a ClassCastException.
        SoccerCompetition competition = (SoccerCompetition) t0;
        CompetitionSelectionActivity._lambda$setCompetitions$0(competition);
        return competition;
    }
}
