/*
 * Maps a SoccerTopNews target to the id and type of its push subscription. Both values are
 * constants and the target argument is never read, so every instance maps to the same pair.
 */
package de.cyreno.android.common.soccer.push.news;

import de.cyreno.android.common.push.PushTargetAdapter;
import de.cyreno.android.common.soccer.news.SoccerTopNews;

/**
 * The top-news topic: one subscription of type football_newsitem for all top news.
 */
public class SoccerTopNewsPushTargetAdapter implements PushTargetAdapter<SoccerTopNews> {

    @Override
    public Class<SoccerTopNews> getTargetClass() {
        return SoccerTopNews.class;
    }

    @Override
    public String getTargetId(SoccerTopNews target) {
        return "top";
    }

    @Override
    public String getTargetType(SoccerTopNews target) {
        return "football_newsitem";
    }
}
