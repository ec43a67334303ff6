/*
 * Creates a game push handler for a push message whose event type starts with "soccer.game.", and
 * returns null for any other type.
 */
package de.cyreno.android.common.soccer.push;

import androidx.annotation.Nullable;

import de.cyreno.android.common.push.MessageData;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushHandler;

import java.util.regex.Pattern;

public class SoccerPushHandlerFactory
{

	private final static Pattern typePatternGame = Pattern.compile("^soccer\\.game\\.");
	private final static Pattern typePatternNews = Pattern.compile("^soccer\\.newsitem\\.top");

	@Nullable
	public SoccerGamePushHandler createGamePushHandler(MessageData pushMessage)
	{
		// With the ^ anchor, find matches only a prefix: "soccer.game.goal" matches,
		// "x.soccer.game." does not.
		return typePatternGame.matcher(pushMessage.getEventType()).find() ? new SoccerGamePushHandler(pushMessage) : null;
	}
}
