/*
 * Shows one content fragment per navigation item id in R.id.fragmentContainer. Fragments are
 * hidden and shown rather than replaced, and each is found again by a tag built from the activity
 * class and the item id. Navigation components are created in registerLifecycleCallbacks and then
 * receive view setup, item selection, fragment replacement and back presses.
 * registerLifecycleCallbacks must run before initViews, onNavigationItemSelected and
 * onBackPressed, since all of them iterate navigationComponents. Subclasses must assign toolbar
 * before initViews and setTitle.
 */
package de.cyreno.android.common.ui.activities;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;

import java.util.List;

public abstract class NavigationFragmentActivity extends BaseActivity implements NavigationComponent.Callback
{
    protected Toolbar   toolbar;
    /**
     * -1 means no item is active yet, which makes initViews select the main item.
     */
    protected          long activeItemId = -1;
    private Fragment currentFragment;
    private List<? extends NavigationComponent> navigationComponents;


    protected void initViews()
    {
        setSupportActionBar(toolbar);

        for (NavigationComponent component : navigationComponents)
        {
            component.onInitViews(this, this);
        }

        // activeItemId is set only after the loop, so if a component reports this selection back
        // during the loop, onNavigationItemSelected still sees -1 and does not skip it.
        if (activeItemId == -1)
        {
            final long mainNavigationItemId = getMainNavigationItemId();
            for (NavigationComponent component : navigationComponents)
            {
                component.selectItem(mainNavigationItemId, true);
            }
            activeItemId = mainNavigationItemId;
        }
        else if (currentFragment == null)
        {
            // When an item id is already set but no fragment is tracked, the fragment is looked up
            // by its tag. If none is found, null is passed on, and onFragmentUpdated then does
            // nothing.
            currentFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag(activeItemId));
            onFragmentUpdated(currentFragment);
        }
    }

    @Override
    protected void registerLifecycleCallbacks()
    {
        // The components are created here and registered before the superclass registers its own
        // callbacks.
        navigationComponents = createNavigationComponents();
        for (NavigationComponent callback : navigationComponents)
        {
            addLifecycleCallback(callback);
        }
        super.registerLifecycleCallbacks();
    }

    @Override
    public boolean onNavigationItemSelected(long itemId)
    {
        if (itemId == activeItemId)
        {
            // Re-selecting the same item does not make sense nor does it do harm.
            return true;
        }

        final String  fragmentTag          = getFragmentTag(itemId);
        // This local hides the field: it is the fragment already added for the new item, and it is
        // reused instead of being created again.
        final Fragment currentFragment       = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        Fragment newContentFragment = currentFragment == null ? createContentFragment(itemId) : currentFragment;
        // If createContentFragment returns null, the selection falls through to navigationDelegate
        // and activeItemId stays unchanged.
        if (newContentFragment != null)
        {
            replaceContentFragment(newContentFragment, getFragmentTag(itemId));
            // Components are told about the new fragment before activeItemId changes, and are
            // asked to select the item afterwards.
            for (NavigationComponent component : navigationComponents)
            {
                component.onFragmentReplace(newContentFragment);
            }
            activeItemId = itemId;
            for (NavigationComponent component : navigationComponents)
            {
                component.selectItem(activeItemId, false);
            }
            return true;
        }

        return navigationDelegate.onNavigationItemSelected(this, itemId);
    }

    protected void replaceContentFragment(Fragment fragment, String tag)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction =
                fragmentManager.beginTransaction()
                               .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The previous fragment is only hidden, so it stays in the manager and keeps its state for
        // a later return.
        if (currentFragment != null)
        {
            hideFragment(transaction, currentFragment);
        }
        addOrShowFragment(transaction, fragment, tag);
        currentFragment = fragment;
        // commitAllowingStateLoss lets this run even after the activity state has been saved, and
        // accepts that the change may then not be restored. The commit is scheduled, so
        // onFragmentUpdated below runs before the transaction executes.
        transaction.commitAllowingStateLoss();

        onFragmentUpdated(fragment);
    }

    protected void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, String tag)
    {
        // A fragment is added only the first time its tag is used; after that it is just shown
        // again.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null)
        {
            transaction.add(R.id.fragmentContainer, fragment, tag);
        }
        transaction.show(fragment);
    }

    protected void hideFragment(FragmentTransaction transaction, Fragment fragment)
    {
        transaction.hide(fragment);
    }

    protected void onFragmentUpdated(Fragment fragment)
    {
        if (fragment instanceof ToolbarTitleSetter)
        {
            setTitle(((ToolbarTitleSetter) fragment).getToolbarTitle(this));
        }
    }

    private String getFragmentTag(long itemId)
    {
        // For item 3 the tag is the activity's class name followed by ":fragment:3", so tags
        // differ between activity classes.
        return getClass().getName() + ":fragment:" + itemId;
    }

    @Override
    public void onBackPressed()
    {
        boolean processed = false;

        // Components are asked in list order, and the first one that returns true consumes the
        // press, so later ones are not asked.
        for (NavigationComponent component : navigationComponents)
        {
            if (processed) break;
            processed = component.onBackPressed();
        }
        if (!processed)
        {
            // The default back handling runs only when no component handled the press.
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Overrides the activity title to write straight to the toolbar, so toolbar must already
        // be assigned.
        toolbar.setTitle(title);
    }

    protected abstract List<? extends NavigationComponent> createNavigationComponents();

    /**
     * Creates the fragment which is displayed for the specified menu item.
     *
     * @param itemId The menu item id for which a fragment is requested.
     *
     * @return A fragment instance which is show in the content container view, or null, if the content fragment for this item could not be created.
     */
    @Nullable
    protected abstract Fragment createContentFragment(long itemId);

    /** Return the ID of the main navigation item which is set on start. */
    protected abstract long getMainNavigationItemId();
}
