/*
 * Final subclass of the news push receiver that adds no behaviour of its own.
 */
package de.cyreno.android.common.soccer.push.news;

public final class SoccerNewsPushBroadcastReceiver_ extends SoccerNewsPushBroadcastReceiver {
}
