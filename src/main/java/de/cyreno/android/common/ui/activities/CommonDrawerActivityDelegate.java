/*
 * Builds three fixed lists of drawer entries: the main navigation, the user section and the
 * footer. None of the entries is selectable, and each carries a resource id as its identifier so
 * click handling can tell them apart.
 */
package de.cyreno.android.common.ui.activities;

import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.cyreno.android.common.R;

import java.util.Arrays;
import java.util.List;

public class CommonDrawerActivityDelegate {

	/**
	 * List order is display order; the divider separates the upgrades entry from the remaining
	 * links.
	 */
	public List<IDrawerItem> createDrawerItems() {
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(
				new PrimaryDrawerItem()
						.withIcon(R.drawable.drawer_upgrades)
						.withName(R.string.lbl_iap)
						.withIdentifier(R.id.navigation_item_iap)
						.withSelectable(false)
						.withIconTintingEnabled(true),

				new DividerDrawerItem(),
				new PrimaryDrawerItem().withName(R.string.lbl_more_apps).withSelectable(false).withIdentifier(R.id.navigation_item_more_apps),
				new PrimaryDrawerItem().withName(R.string.lbl_rate_app).withSelectable(false).withIdentifier(R.id.navigation_item_rate_app),
				new PrimaryDrawerItem().withName(R.string.lbl_faq).withSelectable(false).withIdentifier(R.id.navigation_item_faq),
				new PrimaryDrawerItem().withName(R.string.lbl_imprint).withIdentifier(R.id.navigation_item_imprint).withSelectable(false));
	}

	public List<IDrawerItem> createUserItems() {
		return Arrays.asList(
				new PrimaryDrawerItem()
						.withIcon(R.drawable.ic_person_outline_black_24dp)
						.withName(R.string.lbl_user_settings)
						.withIdentifier(R.id.navigation_item_profile)
						.withSelectable(false)
						.withIconTintingEnabled(true),

				new PrimaryDrawerItem()
						.withIcon(R.drawable.transparent)
						.withName(R.string.lbl_logout)
						.withIdentifier(R.id.navigation_item_logout)
						.withSelectable(false)
		);
	}

	public List<IDrawerItem> createDrawerFooter() {
		return Arrays.asList(
				new PrimaryDrawerItem()
						.withIcon(R.drawable.menu_settings)
						.withName(R.string.lbl_settings)
						.withIdentifier(R.id.navigation_item_settings)
						.withSelectable(false)
						.withIconTintingEnabled(true),

				new PrimaryDrawerItem()
						.withIcon(R.drawable.menu_support)
						.withName(R.string.lbl_support)
						.withIdentifier(R.id.navigation_item_support)
						.withSelectable(false)
						.withIconTintingEnabled(true)
		);
	}
}
