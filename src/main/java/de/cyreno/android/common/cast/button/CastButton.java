/*
 * Replaces the media route button's chooser dialog with the cast controller screen once a cast
 * session is connected; without a connection it shows the normal route dialog. Every constructor
 * funnels into init, so the session manager is set before showDialog can be called.
 */
package de.cyreno.android.common.cast.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.cast.controller.CastControllerActivity_;

public class CastButton extends MediaRouteButton
{

	private CastSessionManager sessionManager;


	public CastButton(Context context)
	{
		super(context);
		init(context);
	}


	public CastButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}


	public CastButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}


	private void init(Context context)
	{
		sessionManager = CastSessionManager_.getInstance_(context);
	}


	@Override
	public boolean showDialog()
	{
		// Returning true tells the caller that a screen was shown, even though no route dialog
		// opened.
		if (sessionManager.isConnected())
		{
			CastControllerActivity_.intent(getContext()).start();
			return true;
		}
		else
		{
			return super.showDialog();
		}
	}

}
