/*
 * Singleton binary operator that merges two SoccerTvData values by adding the second into the
 * first and returning the first, so it fits a reduce step. The first argument is changed in place.
 */
package de.cyreno.android.common.soccer.competitions;

import de.cyreno.android.common.soccer.data.SoccerTvData;

import java8.util.function.BinaryOperator;

public final class TvDataMergeOperator implements BinaryOperator {
    public static final TvDataMergeOperator INSTANCE;

    private TvDataMergeOperator() {
    }

    static {
        INSTANCE = new TvDataMergeOperator();
    }

    @Override
    public final Object apply(Object t0, Object t1) {
        SoccerTvData data = (SoccerTvData) t0;
        data.add((SoccerTvData) t1);
        return data;
    }
}
