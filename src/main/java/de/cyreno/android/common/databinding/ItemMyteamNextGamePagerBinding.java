package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The next-games card of the team overview: a pager with one page per game.
 */
public abstract class ItemMyteamNextGamePagerBinding extends ViewDataBinding {
    /**
     * Set once in the constructor. This binding does not set the pager's adapter or pages.
     */
    @NonNull
    public final ViewPager nextGamesPager;

    protected ItemMyteamNextGamePagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager nextGamesPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextGamesPager = nextGamesPager;
    }
}
