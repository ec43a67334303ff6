/*
 * Builds a bottom tab bar from items a subclass supplies and converts between tab positions and
 * item ids. onInitViews finds the bar in the activity, asks the subclass for its items, adds them
 * in list order, styles the bar and registers this object as its tab listener. Because the stored
 * list keeps the bar's order, a tab position indexes straight into it. onTabSelected turns a
 * position into an id for the callback, and selectItem turns an id back into a position.
 * onInitViews must run before either of them, since both read the stored list and bar.
 */
package de.cyreno.android.common.ui.navigation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.activities.NavigationComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class can be used to create a bottom navigation menu for the navigation component.
 */
public abstract class BottomMenuNavigation extends DefaultNavigationComponent implements AHBottomNavigation.OnTabSelectedListener {
    protected Context context;
    protected AHBottomNavigation bottomNavigation;

    /**
     * Holds the items in the same order as the tabs, so index i is tab i. It stays null until
     * onInitViews runs.
     */
    private List<Item> items;
    private NavigationComponent.Callback callback;


    @Override
    public void onInitViews(AppCompatActivity activity, NavigationComponent.Callback callback) {
        this.callback = callback;

        // find the view
        bottomNavigation = (AHBottomNavigation) activity.findViewById(R.id.bottom_navigation);

        // Fails at setup rather than later on the first use of the bar.
        if(bottomNavigation == null) {
            throw new IllegalStateException("The activity has to have an AHBottomNavigation 'bottom_navigation'");
        }

        items = createBottomNavigationItems(activity);

        // A List<Item> cannot be passed where a list of the base item type is expected, so the
        // items are copied into a new list of that type.
        ArrayList<AHBottomNavigationItem> bottomNavItemList = new ArrayList<>();
        bottomNavItemList.addAll(items);
        bottomNavigation.addItems(bottomNavItemList);
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(context, R.color.bottombar_background));
        bottomNavigation.setAccentColor(ContextCompat.getColor(context, R.color.textColorInversePrimary));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(context, R.color.textColorInverseSecondary));
        bottomNavigation.setOnTabSelectedListener(this);

        //disable the translation inside the CoordinatorLayout
        bottomNavigation.setBehaviorTranslationEnabled(false);

        //always show the item titles
		bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigation.setUseElevation(true);
    }
    protected abstract List<Item> createBottomNavigationItems(final Context activity);

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Maps the tapped position to its item id and returns the callback's answer to the bar
        // unchanged. For example, with items of ids 7 and 9, tapping position 1 sends 9.
        return callback.onNavigationItemSelected(items.get(position).getId());
    }

    @Override
    public void selectItem(long identifier, boolean fireListener) {
        // Searches linearly, and the first item with a matching id wins. An unknown id leaves the
        // current tab unchanged.
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getId() == identifier) {
                bottomNavigation.setCurrentItem(i, fireListener);
                break;
            }
        }
    }

    public static class Item extends AHBottomNavigationItem {
        /**
         * A caller-chosen id that does not depend on the item's position in the bar.
         */
        private final long id;

        public Item(final long id, final String title, final int drawable) {
            super(title, drawable);
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

}
