package de.cyreno.android.common.ui.navigation;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.cyreno.android.common.ui.activities.CommonDrawerActivityDelegate;

import java.util.List;

/**
 * The drawer with the items every app shares.
 */
public class DefaultDrawerMenuNavigation extends DrawerMenuNavigation {

	/**
	 * Must be set before the drawer is built; all three item lists come from it, and the activity
	 * argument is unused.
	 */
	protected CommonDrawerActivityDelegate drawerActivityDelegate;

	@Override
	protected List<IDrawerItem> createDrawerItems(AppCompatActivity activity) {
		return drawerActivityDelegate.createDrawerItems();
	}

	@Override
	protected List<IDrawerItem> createDrawerFooter(AppCompatActivity activity) {
		return drawerActivityDelegate.createDrawerFooter();
	}

	@Override
	protected List<IDrawerItem> createUserItems() {
		return drawerActivityDelegate.createUserItems();
	}
}
