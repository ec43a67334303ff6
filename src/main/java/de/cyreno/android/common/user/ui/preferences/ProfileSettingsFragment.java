/*
 * Swaps among three preference screens by login state and login type, and sends profile edits
 * through the acting user or the API. onStart registers for user-data events and shows the
 * profile. Each event shows it again, so the shown values follow the acting user. Each edit yields
 * a future that handleResult tracks and ends with a toast on the UI thread, and onStop cancels all
 * tracked futures. Fields and handlers are wired by ProfileSettingsFragment_ in its
 * addPreferencesFromResource.
 */
package de.cyreno.android.common.user.ui.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.myteam.SoccerMyTeamSelectionStandaloneActivity_;
import de.cyreno.android.common.ui.error.UIException;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ui.login.AuthActivity_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import java8.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's profile: sign-in when logged out; screen name, avatar and favourite team, plus e-mail
 * and password for accounts that are not Facebook logins. Shown values follow the acting user.
 */
@ValidPreferenceFragment
public class ProfileSettingsFragment extends PreferenceFragment {

    /**
     * Request code that ties the image picker started in onAvatarClick to its result in
     * onActivityResult.
     */
    static final int REQUEST_AVATAR = 1;

    // injected by the generated subclass
    ActingUser actingUser;
    CFApi api;

    // bound by the generated subclass; null when the shown screen lacks them
    EditTextPreference prefProfileScreenName;
    EditTextPreference prefProfileEmail;

    /**
     * Resource id of the screen now shown. It stays 0 until the first showProfile, and no resource
     * id is 0, so the first call always builds a screen.
     */
    private int shownPreferences;
    /**
     * Futures of pending edits, cancelled and replaced by a new set on each onStop.
     */
    private Set<CompletableFuture<?>> futures = new HashSet<>();

    @Override
    public void onStart() {
        super.onStart();
        ActingUser.EVENT_BUS.register(this);
        // Showing the profile here picks up changes made while the fragment was stopped and not
        // listening.
        showProfile();
    }

    @Override
    public void onStop() {
        // Unregistering first means no event calls showProfile while teardown proceeds.
        ActingUser.EVENT_BUS.unregister(this);
        for (CompletableFuture<?> future : futures) {
            Futures.cancel(future);
        }
        // A fresh set drops the cancelled futures, so the next start tracks only its own.
        futures = new HashSet<>();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ActingUser.UserDataChangedEvent event) {
        showProfile();
    }

    private void showProfile() {
        UserInfo userInfo = actingUser.getUserInfo();
        // Logged out picks the logged-out screen. Logged in with an empty or null Facebook token
        // picks the Cyreno-account screen. Otherwise it picks the Facebook one.
        int preferences = !actingUser.isLoggedIn() ? R.xml.preferences_profile_logged_out
            : TextUtils.isEmpty(userInfo.getFacebookToken()) ? R.xml.preferences_profile_cyreno
            : R.xml.preferences_profile_facebook;
        if (preferences != shownPreferences) {
            // addPreferencesFromResource adds to the current screen, so an empty screen is set
            // first to drop the previous screen's preferences.
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
            shownPreferences = preferences;
            // In ProfileSettingsFragment_, this call also rebinds prefProfileScreenName and
            // prefProfileEmail, to null where the new screen lacks them.
            addPreferencesFromResource(preferences);
        }
        if (prefProfileScreenName != null) {
            // setText fills the edit dialog, and setSummary shows the value in the list.
            prefProfileScreenName.setText(userInfo.getScreenName());
            prefProfileScreenName.setSummary(userInfo.getScreenName());
        }
        if (prefProfileEmail != null) {
            prefProfileEmail.setText(userInfo.getEmail());
            prefProfileEmail.setSummary(userInfo.getEmail());
        }
    }

    protected void onLoginClick() {
        AuthActivity_.intent(getActivity()).start();
    }

    protected void onFavoriteTeamClick() {
        SoccerMyTeamSelectionStandaloneActivity_.intent(getActivity()).start();
    }

    protected void onAvatarClick() {
        // Any image MIME type is accepted; the picked content URI comes back in onActivityResult
        // under REQUEST_AVATAR.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
    }

    /**
     * The stored value changes with the acting user, so the preference keeps its old text.
     */
    protected boolean onScreenNameChange(String screenName) {
        // handleResult keeps the future so onStop can cancel it, and toasts the outcome.
        handleResult(actingUser.updateScreenName(screenName), R.string.settings_profile_updated);
        return false;
    }

    protected boolean onEmailChange(String email) {
        EditText password = createInput(getActivity(), R.string.settings_password_current);
        // The e-mail is sent only after the user types the current password and presses OK;
        // aborting changes nothing.
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.settings_profile_email)
            .setView(password)
            .setNegativeButton(R.string.generic_abort, null)
            .setPositiveButton(R.string.generic_ok, (dialog, which) ->
                handleResult(actingUser.updateEmail(password.getText().toString(), email), R.string.settings_profile_updated))
            .show();
        // false keeps the old address in the preference until the acting user's data changes.
        return false;
    }

    protected void onPasswordClick() {
        Context context = getActivity();
        EditText oldPassword = createInput(context, R.string.settings_password_current);
        EditText newPassword = createInput(context, R.string.settings_password_new);
        // A dialog takes a single view, so both masked fields are stacked in one vertical layout.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(oldPassword);
        layout.addView(newPassword);
        // The password goes through the API directly rather than the acting user, and has its own
        // success message.
        new AlertDialog.Builder(context)
            .setTitle(R.string.settings_profile_password)
            .setView(layout)
            .setNegativeButton(R.string.generic_abort, null)
            .setPositiveButton(R.string.generic_ok, (dialog, which) -> handleResult(
                api.methods().updatePassword(oldPassword.getText().toString(), newPassword.getText().toString()),
                R.string.settings_password_changed))
            .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a result without a URI are ignored.
        if (requestCode != REQUEST_AVATAR || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes the stream after reading or on failure.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole image into memory in 8 KiB chunks until read returns -1 at end of
            // stream.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            // ApiUser takes the mime type, which also names the uploaded file
            handleResult(actingUser.updateAvatar(getActivity().getContentResolver().getType(uri), out.toByteArray()), R.string.settings_profile_updated);
        } catch (IOException | RuntimeException e) {
            // Open or read failures and runtime errors end in an error toast instead of a crash.
            showError(e);
        }
    }

    private static EditText createInput(Context context, int hint) {
        EditText input = new EditText(context);
        input.setHint(hint);
        // The text class with the password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return input;
    }

    private void handleResult(CompletableFuture<?> future, int successMessage) {
        // The callback runs on Futures::uiExecutor so it may show toasts. The dependent future
        // returned here is the one tracked and later cancelled.
        futures.add(future.whenCompleteAsync((result, error) -> {
            // The fragment may be detached when the future completes; then nothing is shown.
            if (getActivity() == null) {
                return;
            }
            if (error != null) {
                showError(error);
            } else {
                Toast.makeText(getActivity(), successMessage, Toast.LENGTH_SHORT).show();
            }
        }, Futures::uiExecutor));
    }

    private void showError(Throwable error) {
        // UIException.normalize turns the throwable into a displayable message, and errors get the
        // longer toast.
        Toast.makeText(getActivity(), UIException.normalize(getActivity(), error).getMessage(), Toast.LENGTH_LONG).show();
    }
}
