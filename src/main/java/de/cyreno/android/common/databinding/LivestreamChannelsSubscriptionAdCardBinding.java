/*
 * Base type for a subscription-ad card binding. It exposes the card root and a spacer view, and
 * holds three bindable values: a click consumer for the ad, the IapAd itself and a collection of
 * channels. A concrete subclass implements the setters.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapAd;

import java.util.Collection;

import java8.util.function.Consumer;

public abstract class LivestreamChannelsSubscriptionAdCardBinding extends ViewDataBinding {
    @NonNull
    public final View space;
    @NonNull
    public final CardView card;
    @Bindable
    protected Consumer<IapAd> mOnClickListener;
    @Bindable
    protected IapAd mAd;
    @Bindable
    protected Collection<Channel> mChannels;

    /**
     * The views come in as card then space and are stored as given. _localFieldCount tells the
     * base class how many observable slots the subclass uses.
     */
    protected LivestreamChannelsSubscriptionAdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, View space) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.space = space;
    }
    /**
     * The setters are abstract so the implementation can mark its dirty bits and forward values to
     * nested views.
     */
    public abstract void setOnClickListener(@Nullable Consumer<IapAd> OnClickListener);
    public abstract void setAd(@Nullable IapAd Ad);
    public abstract void setChannels(@Nullable Collection<Channel> Channels);
}
