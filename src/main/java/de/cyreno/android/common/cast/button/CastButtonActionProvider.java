/*
 * Hands out a CastButton wherever a media route action provider is used, such as a menu item, so
 * those buttons also open the controller during a connected session.
 */
package de.cyreno.android.common.cast.button;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

@Keep
public class CastButtonActionProvider extends MediaRouteActionProvider
{

	public CastButtonActionProvider(Context context)
	{
		super(context);
	}


	@Override
	public MediaRouteButton onCreateMediaRouteButton()
	{
		return new CastButton(getContext());
	}

}
