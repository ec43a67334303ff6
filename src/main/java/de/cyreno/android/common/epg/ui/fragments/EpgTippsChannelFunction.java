package de.cyreno.android.common.epg.ui.fragments;

import de.cyreno.android.api.models.Channel;

import java8.util.function.Function;

/**
 * Singleton identity function on channels (the value mapper of EpgTippsFragment's channel map), so
 * it can be used in a stream map.
 */
public final class EpgTippsChannelFunction implements Function {
    public static final EpgTippsChannelFunction INSTANCE = new EpgTippsChannelFunction();

    private EpgTippsChannelFunction() {
    }

    @Override // java8.util.function.Function
    public final Object apply(Object obj) {
        return (Channel) obj;
    }
}
