/*
 * Abstract data binding for the native ad card. It exposes three laid-out views as final fields
 * and keeps the bound values in seven protected bindable fields. Each value has an abstract
 * setter, so an implementing binding decides how and when a stored value reaches the views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Native ad as a card: main image, title row (icon, title, subtitle), description, badge and action
 * button.
 */
public abstract class CardNativeAdBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from views the layout already created; never null once
     * built.
     */
    @NonNull
    public final Button btnAction;
    @NonNull
    public final ImageView mainImage;
    @NonNull
    public final LinearLayout titleRow;
    /**
     * Typed as Object so a caller can pass any image source the layout's image handling accepts;
     * null is allowed by the setter.
     */
    @Bindable
    protected Object mMainImageSrc;
    @Bindable
    protected Object mBadgeImageSrc;
    @Bindable
    protected String mTitle;
    @Bindable
    protected Object mActionIconSrc;
    @Bindable
    protected String mCta;
    @Bindable
    protected String mDescription;
    @Bindable
    protected String mSubtitle;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the three view
     * arguments are stored unchanged in the public fields.
     */
    protected CardNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAction, ImageView mainImage, LinearLayout titleRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.mainImage = mainImage;
        this.titleRow = titleRow;
    }

    public abstract void setMainImageSrc(@Nullable Object MainImageSrc);

    public abstract void setBadgeImageSrc(@Nullable Object BadgeImageSrc);

    public abstract void setTitle(@Nullable String Title);

    public abstract void setActionIconSrc(@Nullable Object ActionIconSrc);

    public abstract void setCta(@Nullable String Cta);

    public abstract void setDescription(@Nullable String Description);

    public abstract void setSubtitle(@Nullable String Subtitle);
}
