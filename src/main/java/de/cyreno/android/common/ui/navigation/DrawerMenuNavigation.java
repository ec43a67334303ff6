/*
 * Builds a side drawer with a user header, main items, sticky footer items and separate user
 * items, all supplied by a subclass, and forwards item clicks to the navigation callback.
 * onInitViews requires a support action bar and then builds the drawer, which creates the header
 * holder as a side effect. After that it wires the header's toggle and login views and opens the
 * drawer once on first run, using a flag in the default preferences. The toggle swaps the drawer
 * list between the main items and the user items, which are created lazily. While the activity is
 * resumed, this object listens on the ActingUser event bus, so a change to user data refreshes the
 * header and returns to the main list after logout. actingUser must be set before the first
 * resume.
 */
package de.cyreno.android.common.ui.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.helper.DisplayImageOptionsFactory;
import de.cyreno.android.common.ui.activities.NavigationComponent;
import de.cyreno.android.common.user.ActingUser;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class can be used to create a navigation drawer menu for the navigation component.
 */
public abstract class DrawerMenuNavigation extends DefaultNavigationComponent {
    protected Drawer drawer;
    protected ActingUser actingUser;
    /**
     * Stored in a field so that toggleUserMenu can reuse the same listener for the user items.
     */
    private Drawer.OnDrawerItemClickListener onDrawerItemClickListener;
    /**
     * Created on the first switch to user items and cached, so later switches reuse the same list.
     */
    private List<IDrawerItem> profileItems;
    private NavigationComponent.Callback callback;
    /**
     * Assigned inside createDrawer through createDrawerHeader, and null before that.
     */
    private HeaderViewHolder headerViewHolder;

    @Override
    public void onInitViews(AppCompatActivity activity, NavigationComponent.Callback callback) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("use the support toolbar, not the default one!");
        }
        actionBar.setDisplayUseLogoEnabled(true);

        this.callback = callback;

        // Must run before the listener wiring below, because it creates headerViewHolder.
        createDrawer(activity);

        // Checking the toggle shows the user items and unchecking restores the main items.
        // updateNavigationMenu then switches back to the main items if no user is logged in.
        headerViewHolder.drawerUserSettingsToggleButton.setOnCheckedChangeListener((button, isChecked) -> {
            toggleUserMenu(isChecked);
            updateNavigationMenu();
        });

        // Login is routed through the application's navigation delegate with the login item id,
        // not through the callback.
        headerViewHolder.loginAction.setOnClickListener(view -> {
            ((BaseApplication) view.getContext().getApplicationContext()).getNavigationDelegate().handleItemSelection(view.getContext(), R.id.navigation_item_login);
        });

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // On the first run the drawer opens by itself once. The flag is written straight away, so
        // later starts skip this step.
        if (!sp.getBoolean("user_learned_drawer", false)) {
            drawer.openDrawer();
            sp.edit().putBoolean("user_learned_drawer", true).apply();
        }
    }


    protected void createDrawer(AppCompatActivity activity) {
        onDrawerItemClickListener = (view, position, drawerItem) -> {
            // The callback's boolean decides whether the drawer is closed here, and the same value
            // is returned as the click handler's result.
            boolean closeDrawer = callback.onNavigationItemSelected(drawerItem.getIdentifier());
            if (closeDrawer) {
                drawer.closeDrawer();
            }
            return closeDrawer;
        };

        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new IllegalStateException("The activity has to have a toolbar!");
        }

        DrawerBuilder drawerBuilder = new DrawerBuilder(activity);
        drawerBuilder.withActivity(activity);
        drawerBuilder.withToolbar(toolbar);
        drawerBuilder.withHeader(createDrawerHeader(activity));
        drawerBuilder.withDrawerItems(createDrawerItems(activity));
        drawerBuilder.withStickyDrawerItems(createDrawerFooter(activity));
        drawerBuilder.withStickyFooterShadow(false);
        drawerBuilder.withStickyFooterDivider(true);
        drawerBuilder.withCloseOnClick(true);
        drawerBuilder.withOnDrawerItemClickListener(onDrawerItemClickListener);
        drawer = drawerBuilder.build();
    }

    protected abstract List<IDrawerItem> createDrawerItems(AppCompatActivity activity);

    protected abstract List<IDrawerItem> createDrawerFooter(AppCompatActivity activity);

    protected abstract List<IDrawerItem> createUserItems();

    @SuppressLint("InflateParams")
    private View createDrawerHeader(AppCompatActivity activity) {
        View headerView = activity.getLayoutInflater().inflate(R.layout.drawer_header, null, false);
        headerViewHolder = new HeaderViewHolder(headerView);
        return headerView;
    }

    private void toggleUserMenu(boolean show) {
        // switchedDrawerContent tells whether the user items are currently shown. If that already
        // matches the request, nothing is rebuilt.
        if (show == drawer.switchedDrawerContent()) {
            return;
        }

        if (show) {
            if (profileItems == null) {
                profileItems = createUserItems();
            }
            // Passes the same click listener, so clicks on user items also reach the callback.
            drawer.switchDrawerContent(onDrawerItemClickListener, null, profileItems, 0);
        } else {
            drawer.resetDrawerContent();
        }
    }

    protected void updateNavigationMenu() {
        // Only ever switches back to the main items, and only after logout. A logged-in user keeps
        // whatever list is shown.
        if (!actingUser.isLoggedIn() && drawer.switchedDrawerContent()) {
            toggleUserMenu(false);
        }
    }

    protected void updateHeaderViews() {
        if (actingUser.isLoggedIn() && actingUser.getUserInfo() != null) {
            // Child 0 is the user view and child 1 is the login prompt. Each switch checks the
            // current child first, so it changes only when needed.
            if(headerViewHolder.viewSwitcher.getDisplayedChild() == 1) {
                headerViewHolder.viewSwitcher.setDisplayedChild(0);
            }

            final UserInfo userInfo = actingUser.getUserInfo();
            headerViewHolder.username.setText(userInfo.getScreenName());

            // An empty email hides the row instead of showing a blank line.
            if(userInfo.getEmail().isEmpty()) {
                headerViewHolder.email.setVisibility(View.GONE);
            } else {
                headerViewHolder.email.setVisibility(View.VISIBLE);
                headerViewHolder.email.setText(userInfo.getEmail());
            }

            if(!userInfo.getAvatar().isEmpty()) {
                headerViewHolder.userImage.setVisibility(View.VISIBLE);

                // Loads the avatar from its string value into the image view with the rounded
                // display option built with 5.
                ImageLoader.getInstance().displayImage(actingUser.getUserInfo().getAvatar(), headerViewHolder.userImage, new DisplayImageOptionsFactory().createRounded(5));
            } else {
                headerViewHolder.userImage.setVisibility(View.GONE);
            }
        } else if (headerViewHolder.viewSwitcher.getDisplayedChild() == 0) {
            headerViewHolder.viewSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was used to close an open drawer.
        return closeDrawer();
    }

    protected boolean closeDrawer() {
        //close navigation drawer on back pressed if open
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        //register our EventBus listener
        if (!ActingUser.EVENT_BUS.isRegistered(this)) {
            ActingUser.EVENT_BUS.register(this);
        }
        // Refreshes the header because events sent while paused were not received.
        updateHeaderViews();

        List<IDrawerItem> items = drawer.getDrawerItems();
        // For example, if the first item is a non-selectable header-like entry, it is explicitly
        // cleared so that it does not appear highlighted.
        if (!items.isEmpty() && !items.get(0).isSelectable()) {
            // a non-selectable first item must not show as selected
            items.get(0).withSetSelected(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pairs with the registration in onActivityResumed, so events arrive only while the
        // activity is resumed.
        ActingUser.EVENT_BUS.unregister(this);
        super.onActivityPaused(activity);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ActingUser.UserDataChangedEvent userDataChangedEvent) {
        updateHeaderViews();
        updateNavigationMenu();
    }

    @Override
    public void selectItem(long identifier, boolean fireListener) {
        //deselect first, then select the item if the drawer contains it
        drawer.deselect();
        // Clears the old selection first, so an id that is not in the drawer leaves nothing
        // selected.
        if (drawer.getDrawerItem(identifier) != null) {
            drawer.setSelection(identifier, fireListener);
        }
    }

    /**
     * Looks up the header views once per inflated header.
     */
    private static class HeaderViewHolder {
        ViewSwitcher viewSwitcher;
        View loginAction;
        TextView username;
        TextView email;
        ToggleButton drawerUserSettingsToggleButton;
        ImageView userImage;

        public HeaderViewHolder(View v) {
            // Each id must exist in drawer_header, or the matching field is null.
            viewSwitcher = (ViewSwitcher) v.findViewById(R.id.viewSwitcher);
            loginAction = v.findViewById(R.id.loginAction);
            username = (TextView) v.findViewById(R.id.drawerUsername);
            email = (TextView) v.findViewById(R.id.drawerEmail);
            userImage = (ImageView) v.findViewById(R.id.drawerUserImage);
            drawerUserSettingsToggleButton = (ToggleButton) v.findViewById(R.id.drawerUserSettingsToggleButton);
        }
    }
}
