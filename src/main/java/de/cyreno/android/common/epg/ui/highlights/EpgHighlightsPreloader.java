/*
 * Builds an EpgHighlightsDataLoader from the context's API, tips and channels singletons, and
 * returns the future of its fetchData call.
 */
package de.cyreno.android.common.epg.ui.highlights;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.data.preloader.DataPreloader;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.epg.data.TippsLoader_;

import java8.util.concurrent.CompletableFuture;

/**
 * Loads today's highlights (tips, top 10, channels) during the app start.
 */
public class EpgHighlightsPreloader implements DataPreloader {

    @Override
    public CompletableFuture<EpgHighlightsData> preloadData(Context context) {
        // A new loader per call; its dependencies are assigned by hand before fetchData.
        EpgHighlightsDataLoader loader = new EpgHighlightsDataLoader();
        loader.api = CFApi_.getInstance_(context);
        loader.tippsLoader = TippsLoader_.getInstance_(context);
        loader.channelsLoader = ChannelsLoader_.getInstance_(context);
        return loader.fetchData();
    }
}
