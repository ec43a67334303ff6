/*
 * Builds the play request that a sender serializes as "messages.in.play_request:" plus JSON.
 * Instances come only from the nested Builder. It takes the four required identifiers up front and
 * lets the ad flag, resume session and preferred tracks be set by chained calls. Build then copies
 * all of them into an immutable message. Optional strings left unset stay null.
 */
package de.cyreno.android.common.cast.messages;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayRequestMessage extends JsonSenderMessage {

	@JsonProperty
	@NonNull
	private final String id;

	@JsonProperty
	@NonNull
	private final String channelId;

	@JsonProperty
	@NonNull
	private final String sessionKey;

	@JsonProperty
	@NonNull
	private final String deviceUuid;

	@JsonProperty
	private final boolean didPlayAd;

	@JsonProperty
	@Nullable
	private final String resumeSession;

	@JsonProperty
	@Nullable
	private final String preferredAudioTrack;

	@JsonProperty
	@Nullable
	private final String preferredTextTrack;

	/**
	 * Private, so every instance comes from Builder.build; the argument order here must match the
	 * call in build.
	 */
	private PlayRequestMessage(@NonNull final String id, @NonNull final String channelId, @NonNull final String sessionKey, @NonNull final String deviceUuid, final boolean didPlayAd, @Nullable final String resumeSession, @Nullable final String preferredAudioTrack, @Nullable final String preferredTextTrack) {
		this.id = id;
		this.channelId = channelId;
		this.sessionKey = sessionKey;
		this.deviceUuid = deviceUuid;
		this.didPlayAd = didPlayAd;
		this.resumeSession = resumeSession;
		this.preferredAudioTrack = preferredAudioTrack;
		this.preferredTextTrack = preferredTextTrack;
	}

	@Override
	@JsonIgnore
	protected String getMessageType() {
		return "messages.in.play_request";
	}

	public static class Builder {

		/**
		 * These defaults apply when the matching setter is never called: no ad played, and no
		 * resume session or track preferences.
		 */
		private boolean didPlayAd = false;
		private String resumeSession = null;
		private String preferredAudioTrack = null;
		private String preferredTextTrack = null;

		@NonNull
		private final String id;
		@NonNull
		private final String channelId;
		@NonNull
		private final String sessionKey;
		@NonNull
		private final String deviceUuid;

		/**
		 * The required values are fixed when the builder is created and cannot be changed on it
		 * later.
		 */
		public Builder(@NonNull final String id, @NonNull final String channelId, @NonNull final String sessionKey, @NonNull final String deviceUuid) {
			this.id = id;
			this.channelId = channelId;
			this.sessionKey = sessionKey;
			this.deviceUuid = deviceUuid;
		}

		/**
		 * Each setter returns the builder itself so calls can chain, for example new Builder(a, b,
		 * c, d).setDidPlayAd(true).build().
		 */
		public Builder setDidPlayAd(final boolean didPlayAd) {
			this.didPlayAd = didPlayAd;
			return this;
		}

		/**
		 * Passing null puts the value back to its unset default.
		 */
		public Builder setResumeSession(final String resumeSession) {
			this.resumeSession = resumeSession;
			return this;
		}

		public Builder setPreferredAudioTrack(final String preferredAudioTrack) {
			this.preferredAudioTrack = preferredAudioTrack;
			return this;
		}

		public Builder setPreferredTextTrack(final String preferredTextTrack) {
			this.preferredTextTrack = preferredTextTrack;
			return this;
		}

		/**
		 * Each call creates a new message from the builder's current values, so later setter calls
		 * do not change messages already built.
		 */
		public PlayRequestMessage build() {
			return new PlayRequestMessage(id, channelId, sessionKey, deviceUuid, didPlayAd, resumeSession, preferredAudioTrack, preferredTextTrack);
		}
	}
}
