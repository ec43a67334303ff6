/*
 * User profile model filled from JSON by Jackson, with a nested Builder for making instances and
 * modified copies. The Builder can start from an existing UserInfo, takes chained setter calls,
 * and build writes every field straight into a new object. equals compares all fields except id,
 * while hashCode uses only screen name and login; both of those are part of equals, so equal
 * objects still hash alike.
 */
package de.cyreno.android.api.models;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

public class UserInfo extends ApiModel {
	
	@JsonProperty private String id;
	@JsonProperty private String last_name;
	@JsonProperty private String first_name;
	@JsonProperty private String bio;
	@JsonProperty private String screen_name;
	@JsonProperty private String avatar;
	@JsonProperty private String email;
	@JsonProperty private String login;
	@JsonProperty private boolean feature_livetv_enabled;
	@JsonProperty private String favorite_soccer_team_id;
	@JsonProperty private String facebook_token;
	@JsonProperty private boolean force_password_change;
	
	public String getId() {
		return id;
	}
	
	public String getLastName() {
		return last_name;
	}
	
	public String getFirstName() {
		return first_name;
	}
	
	public String getBio() {
		return bio;
	}
	
	public String getScreenName() {
		return screen_name;
	}
	
	public String getAvatar() {
		return avatar;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getLogin() {
		return login;
	}
	
	public boolean isFeatureLivetvEnabled() {
		return feature_livetv_enabled;
	}
	
	public String getFavoriteTeamId() {
		return favorite_soccer_team_id;
	}
	
	public String getFacebookToken() {
		return facebook_token;
	}
	
	public boolean isForcePasswordChange() {
		return force_password_change;
	}
	
	/**
	 * id is not compared, so two users who differ only in id are equal. The Facebook token and
	 * both boolean flags do count.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		UserInfo userInfo = (UserInfo) obj;
		return feature_livetv_enabled == userInfo.feature_livetv_enabled
				&& Objects.equals(favorite_soccer_team_id, userInfo.favorite_soccer_team_id)
				&& force_password_change == userInfo.force_password_change
				&& Objects.equals(last_name, userInfo.last_name)
				&& Objects.equals(first_name, userInfo.first_name)
				&& Objects.equals(bio, userInfo.bio)
				&& Objects.equals(screen_name, userInfo.screen_name)
				&& Objects.equals(avatar, userInfo.avatar)
				&& Objects.equals(email, userInfo.email)
				&& Objects.equals(login, userInfo.login)
				&& Objects.equals(facebook_token, userInfo.facebook_token);
	}
	
	/**
	 * Worked example: with a null screen_name and login "a", the result is 31 * 0 + "a".hashCode()
	 * = 97. Using only fields that equals also checks keeps equal objects on the same hash.
	 */
	@Override
	public int hashCode() {
		int result = Objects.hashCode(screen_name);
		result = 31 * result + Objects.hashCode(login);
		return result;
	}
	
	/**
	 * UserInfo has no setters, so outside Jackson this builder is how its fields get chosen
	 * values; build can assign the private fields directly because the class is nested.
	 */
	public static class Builder {
		
		private String id;
		private String last_name;
		private String first_name;
		private String bio;
		private String screen_name;
		private String avatar;
		private String email;
		private String login;
		private boolean feature_livetv_enabled;
		private String favorite_soccer_team_id;
		private String facebook_token;
		private boolean force_password_change;
		
		/**
		 * Any field never set stays null or false in the built object.
		 */
		public Builder() {
		}
		
		/**
		 * Copies all twelve fields from the given instance, so a caller can change a few through
		 * the setters and build a modified copy while the source stays as it was.
		 */
		public Builder(@NonNull UserInfo userInfo) {
			this.id = userInfo.getId();
			this.last_name = userInfo.getLastName();
			this.first_name = userInfo.getFirstName();
			this.bio = userInfo.getBio();
			this.screen_name = userInfo.getScreenName();
			this.avatar = userInfo.getAvatar();
			this.email = userInfo.getEmail();
			this.login = userInfo.getLogin();
			this.feature_livetv_enabled = userInfo.isFeatureLivetvEnabled();
			this.favorite_soccer_team_id = userInfo.getFavoriteTeamId();
			this.facebook_token = userInfo.getFacebookToken();
			this.force_password_change = userInfo.isForcePasswordChange();
		}
		
		public Builder setId(String id) {
			this.id = id;
			return this;
		}
		
		public Builder setLastName(String last_name) {
			this.last_name = last_name;
			return this;
		}
		
		public Builder setFirstName(String first_name) {
			this.first_name = first_name;
			return this;
		}
		
		public Builder setBio(String bio) {
			this.bio = bio;
			return this;
		}
		
		public Builder setScreenName(String screen_name) {
			this.screen_name = screen_name;
			return this;
		}
		
		public Builder setAvatar(String avatar) {
			this.avatar = avatar;
			return this;
		}
		
		public Builder setEmail(String email) {
			this.email = email;
			return this;
		}
		
		public Builder setLogin(String login) {
			this.login = login;
			return this;
		}
		
		public Builder setFeatureLivetvEnabled(boolean feature_livetv_enabled) {
			this.feature_livetv_enabled = feature_livetv_enabled;
			return this;
		}
		
		public Builder setFavoriteTeamId(String favorite_soccer_team_id) {
			this.favorite_soccer_team_id = favorite_soccer_team_id;
			return this;
		}
		
		public Builder setFacebookToken(String facebook_token) {
			this.facebook_token = facebook_token;
			return this;
		}
		
		public Builder setForcePasswordChange(boolean force_password_change) {
			this.force_password_change = force_password_change;
			return this;
		}
		
		/**
		 * Each call creates a new instance from the builder's current values. One builder can
		 * therefore produce several separate objects, and later setter calls do not reach objects
		 * already built.
		 */
		public UserInfo build() {
			UserInfo userInfo = new UserInfo();
			userInfo.id = id;
			userInfo.last_name = last_name;
			userInfo.first_name = first_name;
			userInfo.bio = bio;
			userInfo.screen_name = screen_name;
			userInfo.avatar = avatar;
			userInfo.email = email;
			userInfo.login = login;
			userInfo.feature_livetv_enabled = feature_livetv_enabled;
			userInfo.favorite_soccer_team_id = favorite_soccer_team_id;
			userInfo.facebook_token = facebook_token;
			userInfo.force_password_change = force_password_change;
			return userInfo;
		}
		
	}
	
}
