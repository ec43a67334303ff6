/*
 * Wraps one ApiUser and exposes its session to the rest of the app. setup builds the wrapped user
 * from the injected api and subscribes to its sign-in changes. loadInitialData fetches user info,
 * publishes the first login state on the UI executor and sets the initialized flag. Until that
 * flag is set, state changes from the wrapped user are dropped, so no UserDataChangedEvent reaches
 * the shared EVENT_BUS and loginState is not updated. Most other public methods pass straight
 * through to the wrapped user.
 */
package de.cyreno.android.common.user;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.live_data.StateLiveData;
import de.cyreno.android.user.ApiUser;
import de.cyreno.android.user.Settings;

import java8.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.EventBus;

public class ActingUser {

    /**
     * Static, so one bus is shared by every instance; fireEvent posts ActingUserEvent subclasses
     * to it.
     */
    public static final EventBus EVENT_BUS = new EventBus();

    // injected by the generated subclass
    CFApi api;

    /**
     * Stays null until setup runs, and holds no value until loadInitialData sets it. Autoboxed
     * true and false are the cached Boolean constants, so the reference comparison in setup
     * matches equal states.
     */
    private StateLiveData<Boolean> loginState;

    private ApiUser user;

    private boolean initialized = false;

    /**
     * Must run after api is assigned, because the ApiUser is built from api.methods(); loginState
     * and user stay null until this runs.
     */
    public void setup() {
        loginState = new StateLiveData<>((oldValue, newValue) -> oldValue == newValue);
        user = new ApiUser(api.methods());
        user.setOnUserStateChangedListener((isSignedIn, user1) -> onUserStateChanged(isSignedIn));
    }

    private void onUserStateChanged(boolean isSignedIn) {
        if (initialized) {
            fireEvent(new UserDataChangedEvent(this));
            // postValue is used because this listener may be called off the main thread; an
            // unchanged state is skipped when the post is delivered.
            loginState.postValue(isSignedIn);
        }
    }

    @AnyThread
    public CompletableFuture<UserInfo> loadInitialData() {
        // On success, the UI executor sets loginState to true for non-null info and false for
        // null, then marks the instance initialized. Any failure from the fetch or this step is
        // rethrown through Futures.wrapError, so the returned future fails and initialized keeps
        // its previous value.
        return user.fetchUserInfo()
            .thenApplyAsync(userInfo -> {
                // setValue, not postValue, because this step runs on the UI executor.
                loginState.setValue(userInfo != null);
                initialized = true;
                return userInfo;
            }, Futures::uiExecutor)
            .exceptionally(throwable -> {
                throw Futures.wrapError(throwable);
            });
    }

    CompletableFuture<UserInfo> updateUserData() {
        return user.fetchUserInfo();
    }

    public CompletableFuture<UserInfo> login(final String email, final String password) {
        return user.login(email, password);
    }

    public CompletableFuture<Void> logout() {
        return user.logout();
    }

    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    /**
     * Never returns null: an empty UserInfo stands in when the wrapped user has none.
     */
    public UserInfo getUserInfo() {
        @Nullable UserInfo userInfo = user.getUserInfo();
        return userInfo != null ? userInfo : new UserInfo();
    }

    @Nullable
    public String getSessionKey() {
        return user.getSessionKey();
    }

    public CompletableFuture<UserInfo> updateScreenName(String screenName) {
        return user.updateScreenName(screenName);
    }

    @NonNull
    public CompletableFuture<UserInfo> updateMyTeam(@NonNull final String myTeam) {
        return user.updateMyTeam(myTeam);
    }

    public CompletableFuture<UserInfo> updateAvatar(String mimeType, byte[] data) {
        return user.updateAvatar(mimeType, data);
    }

    public CompletableFuture<UserInfo> updateEmail(final String password, final String email) {
        // The parameters arrive as (password, email) but are passed on as (email, password).
        return user.updateEMail(email, password);
    }

    public Settings getSettingsStore() {
        return user.getSettings();
    }

    public LiveData<Boolean> getLoginState() {
        return loginState;
    }

    /**
     * Checks initialized itself, so events are dropped for any caller that fires before
     * loadInitialData completes.
     */
    private <T extends ActingUserEvent> void fireEvent(T event) {
        if (initialized)
            EVENT_BUS.post(event);
    }

    public static class ActingUserEvent {
        private ActingUser actingUser;

        public ActingUserEvent(final ActingUser actingUser) {
            this.actingUser = actingUser;
        }

        public ActingUser getActingUser() {
            return actingUser;
        }
    }

    public static class UserDataChangedEvent extends ActingUserEvent {
        public UserDataChangedEvent(final ActingUser actingUser) {
            super(actingUser);
        }
    }
}
