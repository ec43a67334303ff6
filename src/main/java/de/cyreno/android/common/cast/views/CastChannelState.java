/*
 * Combines three live sources into one channel status: the selected channel, the latest cast state
 * message and the live TV permission map keyed by channel id. When any source emits, reduceState
 * reads the current value of all three, so the result reflects the latest combination. Casting the
 * selected channel takes precedence over its permission.
 */
package de.cyreno.android.common.cast.views;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.LiveTvPermission;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.cast.messages.StateMessage;
import de.cyreno.android.common.livetv.data.LiveTvData_;

import java.util.Map;

public class CastChannelState extends MediatorLiveData<CastChannelState.State> {

	@SuppressWarnings("Convert2MethodRef")
	public CastChannelState(@NonNull final Context context, @NonNull final LiveData<Channel> channel) {
		super();
		final LiveData<Map<String, LiveTvPermission>> permissions = LiveTvData_.getInstance_(context).getPermissionData();
		final LiveData<StateMessage> cast = CastSessionManager_.getInstance_(context).getStateData();
		// The emitted value is ignored and all three current values are read again, so the order
		// in which sources emit does not matter.
		addSource(channel, it -> reduceState(channel, cast, permissions));
		addSource(cast, it -> reduceState(channel, cast, permissions));
		addSource(permissions, it -> reduceState(channel, cast, permissions));
	}

	private void reduceState(@NonNull final LiveData<Channel> channel, @NonNull final LiveData<StateMessage> cast, @NonNull final LiveData<Map<String, LiveTvPermission>> permissions) {
		final Channel currentChannel = channel.getValue();
		final StateMessage currentCast = cast.getValue();
		final Map<String, LiveTvPermission> currentPermissions = permissions.getValue();
		// With no channel, or with neither cast state nor permissions yet, the result is
		// NO_LIVE_TV.
		if(currentChannel == null || (currentCast == null && currentPermissions == null)) {
			setValue(State.NO_LIVE_TV);
			return;
		}

		// A channel the receiver is already playing counts as CASTING whatever its permission is.
		if(currentCast != null && currentChannel.getId().equals(currentCast.getChannelId())) {
			setValue(State.CASTING);
			return;
		}

		// If permissions are null here, the cast state belongs to another channel and no value is
		// set, so the previous state stays.
		if(currentPermissions != null) {
			final LiveTvPermission permission = currentPermissions.get(currentChannel.getId());
			if(permission != null) {
				switch(permission.getState()) {
				case "playable":
					setValue(State.PLAYABLE);
					return;
				case "purchasable":
					setValue(State.LOCKED);
					return;
				}
			}
			// A channel missing from the map, or a permission state other than the two handled,
			// ends up here.
			setValue(State.NO_LIVE_TV);
		}
	}


	public enum State {CASTING, PLAYABLE, LOCKED, NO_LIVE_TV}
}
