/*
 * Holds the app user's session and profile state on top of CyrenoApi and tells one listener about
 * every change. login, logout and fetchUserInfo store the session key from each response and then
 * settle the logged-in flag and the cached UserInfo. The profile setters show the new value at
 * once and restore the old one if the request fails. Any LOGIN_REQUIRED error is routed through
 * catchLogoutError, which resets the state to logged out. Settings are loaded together with user
 * info, and their changes reach the same listener through notifyStateUpdate.
 */
package de.cyreno.android.user;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.ApiErrorType;
import de.cyreno.android.api.models.AvatarUploadResponse;
import de.cyreno.android.api.models.LogoutResponse;
import de.cyreno.android.api.models.UserInfo;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionException;
import java8.util.function.BiConsumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static java8.util.concurrent.CompletableFuture.completedFuture;
import static java8.util.concurrent.CompletableFuture.failedFuture;

public class ApiUser implements AppUser {

	@NonNull
	private final CyrenoApi api;
	@NonNull
	private final AtomicReference<UserInfo> userInfo;
	@NonNull
	private final AtomicReference<String> sessionKey;
	@NonNull
	private final AtomicBoolean loggedIn;

	@NonNull
	private final ApiUserSettings userSettings;
	private final Object listenerLock = new Object();
	@Nullable
	private BiConsumer<Boolean, UserInfo> onUserStateChangedListener;

	public ApiUser(@NonNull CyrenoApi api) {
		this.api = api;
		this.userInfo = new AtomicReference<>(null);
		this.sessionKey = new AtomicReference<>(null);
		this.loggedIn = new AtomicBoolean(false);
		// Settings changes from the server end up in notifyStateUpdate, so the listener also sees
		// settings updates.
		this.userSettings = new ApiUserSettings(api, this::onUserSettingsChanged);
		this.onUserStateChangedListener = null;
	}

	@NonNull
	public CompletableFuture<UserInfo> login(@NonNull String username, @NonNull String password) {
		return api.login(username, password).thenCompose(response -> {
			Log.d("ApiUser", "login: session received");
			// The session key is stored before the user info request is started.
			sessionKey.set(response.getSessionKey());
			return loadUserInfo();
		}).thenApply(userInfo -> {
			setLoggedIn(true);
			notifyStateUpdate();
			return userInfo;
		});
	}

	@NonNull
	public CompletableFuture<Void> logout() {
		// The response supplies a new session key, which replaces the old one rather than clearing
		// it.
		return api.logout().thenAccept((LogoutResponse response) -> {
			sessionKey.set(response.getSessionKey());
			setLoggedIn(false);
			userInfo.set(null);
			notifyStateUpdate();
		});
	}

	@NonNull
	public CompletableFuture<UserInfo> fetchUserInfo() {
		return api.getCurrentSession().thenCompose(response -> {
			sessionKey.set(response.getSessionKey());
			// An empty user id means the session has no user. Example: a response with userId ""
			// stores null, and the next stage calls setLoggedIn(false).
			if(TextUtils.isEmpty(response.getUserId())) {
				userInfo.set(null);
				return completedFuture(null);
			} else {
				return loadUserInfo();
			}
		}).thenApply(userInfo -> {
			setLoggedIn(userInfo != null);
			notifyStateUpdate();
			return userInfo;
		});
	}

	/**
	 * Fails if either request fails. The only exception is LOGIN_REQUIRED, which completes with
	 * null after logging out. Otherwise the fetched info is cached.
	 */
	private CompletableFuture<UserInfo> loadUserInfo() {
		// Waits for both user info and settings. If either one fails, the whole load fails, except that
		// LOGIN_REQUIRED turns into a logged-out state.
		return api.getUserInfo().thenCombine(userSettings.loadSettings(), (userInfo, _null) -> userInfo)
			.exceptionally(this::catchLogoutError).thenApply((UserInfo fetchedUserInfo) -> {
				this.userInfo.set(fetchedUserInfo);
				return fetchedUserInfo;
			});
	}

	@Nullable
	private <T> T catchLogoutError(Throwable error) {
		// Errors of combined stages arrive wrapped in a CompletionException.
		Throwable cause = error instanceof CompletionException ? error.getCause() : error;
		if (cause instanceof ApiException && ((ApiException) cause).getApiError() == ApiErrorType.LOGIN_REQUIRED) {
			setLoggedIn(false);
			userInfo.set(null);
			notifyStateUpdate();
			return null;
		} else {
			// Rethrowing keeps the failure inside the calling stage, so that stage's future
			// completes exceptionally.
			if (error instanceof RuntimeException) {
				throw (RuntimeException) error;
			} else {
				throw new RuntimeException(error);
			}

		}
	}

	@NonNull
	public CompletableFuture<UserInfo> updateScreenName(@NonNull String newScreeName) {
		if(!isLoggedIn()) {
			return failedFuture(new ApiException("logged in user required", ApiErrorType.LOGIN_REQUIRED, 500, null, null, null, null, null));
		} else if(TextUtils.isEmpty(newScreeName)) {
			return failedFuture(new IllegalArgumentException("screen name empty"));
		} else {
			UserInfo oldUserInfo = userInfo.get();
			UserInfo newUserInfo = new UserInfo.Builder(oldUserInfo).setScreenName(newScreeName).build();
			userInfo.set(newUserInfo);
			notifyStateUpdate();
			return api.updateScreenName(newScreeName)
				.exceptionally((Throwable error) -> {
					// The old value is restored before catchLogoutError runs. On LOGIN_REQUIRED,
					// that call then clears userInfo again.
					userInfo.set(oldUserInfo);
					notifyStateUpdate();
					// LOGIN_REQUIRED logs out; the change was not saved, so the future still fails.
					catchLogoutError(error);
					if (error instanceof RuntimeException) {
						throw (RuntimeException) error;
					} else {
						throw new RuntimeException(error);
					}
				})
				.thenApply(model -> newUserInfo);
		}
	}

	@NonNull
	public CompletableFuture<UserInfo> updateMyTeam(@NonNull String myTeamId) {
		if(!isLoggedIn()) {
			return failedFuture(new ApiException("logged in user required", ApiErrorType.LOGIN_REQUIRED, 500, null, null, null, null, null));
		} else {
			// No emptiness check is made here, so any team id string is sent.
			UserInfo oldUserInfo = userInfo.get();
			UserInfo newUserInfo = new UserInfo.Builder(oldUserInfo).setFavoriteTeamId(myTeamId).build();
			userInfo.set(newUserInfo);
			notifyStateUpdate();
			return api.updateMyTeam(myTeamId)
				.exceptionally((Throwable error) -> {
					userInfo.set(oldUserInfo);
					notifyStateUpdate();
					// LOGIN_REQUIRED logs out; the change was not saved, so the future still fails.
					catchLogoutError(error);
					if (error instanceof RuntimeException) {
						throw (RuntimeException) error;
					} else {
						throw new RuntimeException(error);
					}
				})
				.thenApply(model -> newUserInfo);
		}
	}

	@NonNull
	public CompletableFuture<UserInfo> updateEMail(@NonNull String newEmail, @NonNull String password) {
		if(!isLoggedIn()) {
			return failedFuture(new ApiException("logged in user required", ApiErrorType.LOGIN_REQUIRED, 500, null, null, null, null, null));
		} else if(TextUtils.isEmpty(newEmail)) {
			return failedFuture(new IllegalArgumentException("email empty"));
		} else if(TextUtils.isEmpty(password)) {
			return failedFuture(new IllegalArgumentException("password empty"));
		} else {
			UserInfo oldUserInfo = userInfo.get();
			UserInfo newUserInfo = new UserInfo.Builder(oldUserInfo).setEmail(newEmail).build();
			userInfo.set(newUserInfo);
			notifyStateUpdate();
			// The request carries the email from before the change, taken from the snapshot and
			// not from the field that was just overwritten.
			return api.updateEmail(oldUserInfo.getEmail(), newEmail, password)
				.exceptionally((Throwable error) -> {
					userInfo.set(oldUserInfo);
					notifyStateUpdate();
					// LOGIN_REQUIRED logs out; the change was not saved, so the future still fails.
					catchLogoutError(error);
					if (error instanceof RuntimeException) {
						throw (RuntimeException) error;
					} else {
						throw new RuntimeException(error);
					}
				})
				.thenApply(model -> newUserInfo);
		}
	}

	@NonNull
	public CompletableFuture<UserInfo> updateAvatar(@NonNull String mimeType, @NonNull byte[] imageData) {
		if(!isLoggedIn()) {
			return failedFuture(new ApiException("logged in user required", ApiErrorType.LOGIN_REQUIRED, 500, null, null, null, null, null));
		} else if(!mimeType.contains("/")) {
			return failedFuture(new IllegalArgumentException("not a valid mime type: " + mimeType));
		} else {
			RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), imageData);
			// multipart part named "avatar", file name built from the mime subtype
			MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", "avatar." + TextUtils.split(mimeType, "/")[1], requestFile);
			return api.updateAvatar(body)
				.thenApply((AvatarUploadResponse response) -> {
					UserInfo oldUserInfo = userInfo.get();
					UserInfo newUserInfo = null;
					// If the user was logged out while the upload ran, nothing is cached and the
					// future completes with null.
					if (oldUserInfo != null) {
						newUserInfo = new UserInfo.Builder(oldUserInfo).setAvatar(response.getAvatarUrl()).build();
						userInfo.set(newUserInfo);
						notifyStateUpdate();
					}
					return newUserInfo;
				}).exceptionally((Throwable error) -> {
					// LOGIN_REQUIRED logs out; the upload was not saved, so the future still fails.
					catchLogoutError(error);
					if (error instanceof RuntimeException) {
						throw (RuntimeException) error;
					} else {
						throw new RuntimeException(error);
					}
				});
		}
	}

	@Nullable
	public UserInfo getUserInfo() {
		return userInfo.get();
	}

	@Nullable
	public String getSessionKey() {
		return sessionKey.get();
	}

	public boolean isLoggedIn() {
		return loggedIn.get();
	}

	/**
	 * Holds the lock so that a listener is never replaced while a notification is in progress.
	 */
	public void setOnUserStateChangedListener(@Nullable final BiConsumer<Boolean,UserInfo> listener) {
		synchronized (listenerLock) {
			onUserStateChangedListener = listener;
		}
	}

	@NonNull
	public Settings getSettings() {
		return userSettings;
	}

	private void setLoggedIn(boolean value) {
		// compareAndSet succeeds only on a real change. Example: true to false clears the settings
		// once, and a second setLoggedIn(false) does nothing.
		if(loggedIn.compareAndSet(!value, value) && !value) {
			userSettings.clear();
		}
	}

	private void onUserSettingsChanged() {
		notifyStateUpdate();
	}

	/**
	 * The listener runs on whatever thread completed the future and holds listenerLock while it
	 * runs.
	 */
	private void notifyStateUpdate() {
		synchronized (listenerLock) {
			if (onUserStateChangedListener != null) {
				onUserStateChangedListener.accept(loggedIn.get(), userInfo.get());
			}
		}
	}
}
