/*
 * Declares the typed surface of an ad-card binding: three views from the layout, plus two bindable
 * inputs (an ad and a channel collection) whose setters a subclass must implement.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapAd;

import java.util.Collection;

public abstract class IapPlanAdViewBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected IapAd mAd;
    @Bindable
    protected Collection<Channel> mChannels;
    @NonNull
    public final android.widget.TextView btnChoose;
    @NonNull
    public final de.cyreno.android.common.epg.ui.views.ChannelIconList channelsView;
    @NonNull
    public final android.widget.TextView title;

    protected IapPlanAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnChoose
        , de.cyreno.android.common.epg.ui.views.ChannelIconList channelsView
        , android.widget.TextView title
        ) {
        // The views arrive already resolved from the layout, so these final fields stay fixed for
        // the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChoose = btnChoose;
        this.channelsView = channelsView;
        this.title = title;
    }
    public abstract void setAd(@Nullable de.cyreno.android.api.models.IapAd Ad);
    public abstract void setChannels(@Nullable java.util.Collection<de.cyreno.android.api.models.Channel> Channels);
}
