/*
 * Holds the views and data of a top 10 card. The constructor keeps the resolved views it needs in
 * public final fields for direct access. Position, broadcast, show, channel and click listener are
 * bindable fields, filled through abstract setters that a subclass implements to schedule a
 * rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.common.epg.ui.highlights.OnItemClickListener;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;

/**
 * View binding for a top 10 card; descriptionContainer and headerImage are accepted but not
 * stored.
 */
public abstract class EpgTop10CardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView broadcastImage;

    @NonNull
    public final TextView broadcastTitle;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView channelImage;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final LiveStreamBadge liveStreamBadge;

    /**
     * A primitive int, so it reads 0 until setPosition is called.
     */
    @Bindable
    protected int mPosition;

    @Bindable
    protected Broadcast mBroadcast;

    @Bindable
    protected OnItemClickListener mClickListener;

    /**
     * Kept as its own variable next to mBroadcast; nothing here derives one from the other.
     */
    @Bindable
    protected Show mShow;

    @Bindable
    protected Channel mChannel;

    /**
     * Parameter order decides which resolved view lands in which field; swapping two views of the
     * same type would still compile but bind the wrong view.
     */
    protected EpgTop10CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView broadcastImage, TextView broadcastTitle, CardView card, ImageView channelImage,
            TextView channelName, LinearLayout descriptionContainer, FrameLayout headerImage,
            LiveStreamBadge liveStreamBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.broadcastImage = broadcastImage;
        this.broadcastTitle = broadcastTitle;
        this.card = card;
        this.channelImage = channelImage;
        this.channelName = channelName;
        this.liveStreamBadge = liveStreamBadge;
    }

    public abstract void setPosition(int Position);

    public abstract void setBroadcast(@Nullable Broadcast Broadcast);

    public abstract void setClickListener(@Nullable OnItemClickListener ClickListener);

    public abstract void setShow(@Nullable Show Show);

    public abstract void setChannel(@Nullable Channel Channel);
}
