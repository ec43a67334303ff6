/*
 * Hosts the purchase overview layout inside the toolbar activity, and builds an intent that
 * reaches this screen through the app start activity.
 */
package de.cyreno.android.common.iap.ui.upgrades;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.activities.AppStartActivity_;
import de.cyreno.android.common.ui.activities.ToolbarActivity;

public class IapUpgradesActivity extends ToolbarActivity {


	public static Intent getAppStartIntent(final Context context, final int notificationId) {
		final Intent intent = AppStartActivity_.intent(context)
				.redirectActivityId("upgrades_overview")
				.notificationId(notificationId)
				.get();
		// NEW_TASK allows launching from a non-activity context such as a notification, and
		// CLEAR_TASK removes the existing task so the start activity runs from a clean stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}


	@Override
	protected View getContentView(final ViewGroup root) {
		return this.getLayoutInflater().inflate(R.layout.activity_iap_overview, root, false);
	}
}
