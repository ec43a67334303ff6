package de.cyreno.android.common.support.feedback;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.google.android.material.snackbar.Snackbar;

import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.databinding.SupportFormBinding;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;
import de.cyreno.android.common.ui.activities.ToolbarActivity;
import de.cyreno.android.common.ui.error.UIException;
import de.cyreno.android.common.user.ActingUser;

import java8.util.concurrent.CompletableFuture;

/**
 * The support form: category, name, e-mail and message are sent with the device details. Name and
 * message must not be empty and the e-mail must be valid.
 */
public class FeedbackActivity extends ToolbarActivity {

	/**
	 * Set before onCreate, so they can be used in getContentView.
	 */
	CFApi api;
	ActingUser actingUser;
	DebugOverrideUtil debugOverrideUtil;

	private SupportFormBinding binding;
	private final ObservableField<String> initialName = new ObservableField<>();
	private final ObservableField<String> initialMail = new ObservableField<>();
	private final ObservableField<String> errorName = new ObservableField<>();
	private final ObservableField<String> errorMail = new ObservableField<>();
	private final ObservableField<String> errorMessage = new ObservableField<>();
	private String category;
	private CompletableFuture<?> sendFuture;

	@Override
	protected View getContentView(ViewGroup root) {
		// Not attached here. The returned view is placed by the superclass.
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.support_form, root, false);

		// Logged-out users start with empty name and mail fields.
		final UserInfo user = actingUser.isLoggedIn() ? actingUser.getUserInfo() : null;
		if (user != null) {
			initialName.set(user.getScreenName());
			initialMail.set(user.getEmail());
		}
		binding.setInitialName(initialName);
		binding.setInitialMail(initialMail);
		binding.setErrorName(errorName);
		binding.setErrorMail(errorMail);
		binding.setErrorMessage(errorMessage);

		final String[] categories = getResources().getStringArray(R.array.support_feedback_categories);
		// The first category is preselected. The array must not be empty.
		setCategory(categories[0]);
		// Picking an entry replaces the category and its shown text.
		binding.categoryDisplay.setOnClickListener(v -> new AlertDialog.Builder(this)
				.setItems(categories, (dialog, which) -> setCategory(categories[which]))
				.show());
		return binding.getRoot();
	}

	private void setCategory(String category) {
		this.category = category;
		binding.categoryDisplay.setText(category);
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		setTitle(R.string.lbl_support);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.feedback_activity_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_item_send) {
			send();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		// Cancelling on stop stops the result from reaching a stopped screen. The callback ignores
		// the cancellation error.
		Futures.cancel(sendFuture);
		super.onStop();
	}

	private void send() {
		// Only one send at a time. Taps during a running send are ignored.
		if (sendFuture != null && !sendFuture.isDone()) {
			return;
		}
		// Input is trimmed, so whitespace alone counts as empty.
		final String name = binding.inputName.getText().toString().trim();
		final String mail = binding.inputMail.getText().toString().trim();
		final String message = binding.inputMessage.getText().toString().trim();

		// All three fields are checked before returning, so every error shows at once. null clears
		// an earlier error.
		errorName.set(name.isEmpty() ? getString(R.string.error_form_field_empty) : null);
		// An empty address fails the pattern as well.
		errorMail.set(Patterns.EMAIL_ADDRESS.matcher(mail).matches() ? null : getString(R.string.error_email_invalid));
		errorMessage.set(message.isEmpty() ? getString(R.string.error_form_field_empty) : null);
		if (errorName.get() != null || errorMail.get() != null || errorMessage.get() != null) {
			return;
		}

		// The device is sent as manufacturer and model, the system as "Android" and release.
		// Example: "Android 11".
		sendFuture = api.methods().postFeedback(category, mail, name, message,
				Build.MANUFACTURER + " " + Build.MODEL,
				"Android " + Build.VERSION.RELEASE,
				debugOverrideUtil.getSupportTargetAddress(),
				getAppVersion())
				.whenCompleteAsync((result, error) -> {
					if (error == null) {
						Toast.makeText(this, R.string.support_feedback_sent, Toast.LENGTH_LONG).show();
						finish();
					} else if (!Futures.isCanceled(error)) {
						Snackbar.make(root, UIException.normalize(this, error).getMessage(), Snackbar.LENGTH_LONG).show();
					}
				}, Futures::uiExecutor);
	}

	private String getAppVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Without package info the version is sent as null.
			return null;
		}
	}
}
