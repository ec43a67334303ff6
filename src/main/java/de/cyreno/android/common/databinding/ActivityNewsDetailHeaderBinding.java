/*
 * Base binding for the activity_news_detail_header layout, with one bindable headerImage string
 * whose abstract setter a subclass implements.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.R;

/**
 * The image above a news article.
 */
public abstract class ActivityNewsDetailHeaderBinding extends ViewDataBinding {
    @Bindable
    protected String mHeaderImage;

    protected ActivityNewsDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeaderImage(@Nullable String headerImage);

    @NonNull
    public static ActivityNewsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent; with attachToRoot false, the parent only
        // supplies layout parameters and the view is not added to it, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_news_detail_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
