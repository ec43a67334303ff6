/*
 * Handles a tap on a soccer news push. It dismisses the notification and then opens the news item.
 * If an app activity is already running, the item opens as a detail screen; otherwise it opens
 * through an app start intent that carries the notification id. When the intent holds no news
 * item, the notification is still cancelled but nothing is opened.
 */
package de.cyreno.android.common.soccer.push.news;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.soccer.news.NewsDetailActivity;
import de.cyreno.android.common.ui.CurrentActivityALC_;

import java8.util.Optional;

public class SoccerNewsPushBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra falls back to id 0, so cancel then targets notification 0.
        int notificationId = intent.getIntExtra("notification", 0);
        NotificationManagerCompat.from(context).cancel(notificationId);

        NewsItem newsItem = intent.getParcelableExtra("news");
        if (newsItem == null) return;

        final Intent newsIntent;

        if (CurrentActivityALC_.getInstance_(context).isActivityRunning())
        {
            // we are running, display the newsDetailView directly
            newsIntent = NewsDetailActivity.getDetailIntent(context, newsItem);
        }
        else
        {
            // we are not running, therefore we need to start the app
            newsIntent = NewsDetailActivity.getAppStartIntent(context, newsItem, notificationId);
        }

        // Either intent getter may return null, and then nothing is started. Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity context, such as
        // the one a receiver gets.
        Optional.ofNullable(newsIntent)
                .map((Intent i) -> {
                    if (!(context instanceof Activity)) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    return i;
                })
                .ifPresent(context::startActivity);
    }
}
