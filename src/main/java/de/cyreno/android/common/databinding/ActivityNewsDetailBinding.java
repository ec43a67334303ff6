/*
 * Base binding for a news detail layout. It exposes an ad layout, teaser and title text views and
 * a web view as public fields, and holds a bindable NewsItem variable that the abstract
 * setNewsItem sets.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.ads.mobile.ui.AdMediationLayout;

public abstract class ActivityNewsDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AdMediationLayout adView;
    @NonNull
    public final TextView teaser;
    @NonNull
    public final TextView title;
    @NonNull
    public final WebView wvNewsContent;
    @Bindable
    protected NewsItem mNewsItem;

    /**
     * The resolved views are stored once in final fields; mNewsItem stays null until setNewsItem
     * is called.
     */
    protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AdMediationLayout adView, TextView teaser, TextView title, LinearLayout toolbar, WebView wvNewsContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.teaser = teaser;
        this.title = title;
        this.wvNewsContent = wvNewsContent;
    }

    public abstract void setNewsItem(@Nullable NewsItem newsItem);
}
