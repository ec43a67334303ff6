/*
 * Declares a guide row's two views, the channel logo and a pager of broadcasts, as public fields.
 * It also declares three bindable values: the row's channel, a map from each channel to its
 * broadcasts, and the guide time. A concrete binding sets the views once in the constructor and
 * stores the values through the abstract setters.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * A guide row: the channel logo and a pager over the channel's broadcasts.
 */
public abstract class EpgChannelListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView channelImage;

    @NonNull
    public final de.cyreno.android.common.epg.ui.views.EpgBroadcastsPager pager;

    @Bindable
    protected de.cyreno.android.api.models.Channel mChannel;

    /**
     * The whole map is held, not just this channel's list; the concrete binding hands both the
     * channel and the map to the pager.
     */
    @Bindable
    protected java.util.Map<de.cyreno.android.api.models.Channel, java.util.List<de.cyreno.android.api.models.Broadcast>> mEpgData;

    @Bindable
    protected org.joda.time.DateTime mEpgTime;

    protected EpgChannelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView channelImage, de.cyreno.android.common.epg.ui.views.EpgBroadcastsPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelImage = channelImage;
        this.pager = pager;
    }

    public abstract void setChannel(@Nullable de.cyreno.android.api.models.Channel Channel);

    public abstract void setEpgData(@Nullable java.util.Map<de.cyreno.android.api.models.Channel, java.util.List<de.cyreno.android.api.models.Broadcast>> EpgData);

    public abstract void setEpgTime(@Nullable org.joda.time.DateTime EpgTime);
}
