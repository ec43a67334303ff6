/*
 * Singleton Function that hands each Channel to a static helper on EpgTippsFragment and then
 * returns that same Channel object, for use as a stream mapping step.
 */
package de.cyreno.android.common.epg.ui.fragments;

import de.cyreno.android.api.models.Channel;

import java8.util.function.Function;

public final class EpgTippsChannelFunction implements Function {
    public static final EpgTippsChannelFunction INSTANCE = new EpgTippsChannelFunction();

    private EpgTippsChannelFunction() {
    }

    @Override // java8.util.function.Function
    public final Object apply(Object obj) {
        Channel c = (Channel) obj;
        EpgTippsFragment._lambda$null$1(c);
        return c;
    }
}
