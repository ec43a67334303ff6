/*
 * Abstract binding for a live TV channel card. It exposes the header, channel, broadcast and
 * shortcut views, and declares the variables a subclass binds: the channel, its current broadcast
 * as LiveData, whether shortcuts are supported, and three click callbacks. Every setter is
 * abstract, so how the variables reach the views is decided by the implementing subclass.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.livetv.ui.views.BroadcastProgressView;
import de.cyreno.android.common.livetv.ui.views.LiveStreamFeatureFrameLayout;

import java8.util.function.BiConsumer;
import java8.util.function.Consumer;

public abstract class LivestreamChannelCardBinding extends ViewDataBinding {

    /**
     * Custom frame layout type used as the add-to-home-screen control.
     */
    @NonNull
    public final LiveStreamFeatureFrameLayout addToHomeScreen;

    @NonNull
    public final ImageView broadcastImage;

    /**
     * Custom view type for showing broadcast progress.
     */
    @NonNull
    public final BroadcastProgressView broadcastProgress;

    @NonNull
    public final TextView broadcastTitle;

    @NonNull
    public final ImageView channelImage;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final LinearLayout descriptionContainer;

    @NonNull
    public final FrameLayout headerImage;

    /**
     * Held as LiveData, so a subclass can observe the broadcast changing while the channel stays
     * the same.
     */
    @Bindable
    protected LiveData<Broadcast> mBroadcast;
    @Bindable
    protected Channel mChannel;
    /**
     * A primitive, so it is false until setIsShortcutSupported is called and can never be null.
     */
    @Bindable
    protected boolean mIsShortcutSupported;
    /**
     * Takes both the Channel and a Broadcast, so a handler gets the channel and the broadcast in
     * one call.
     */
    @Bindable
    protected BiConsumer<Channel, Broadcast> mOnBroadcastClickListener;
    /**
     * Both this and the shortcut callback receive only the Channel.
     */
    @Bindable
    protected Consumer<Channel> mOnChannelClickListener;
    @Bindable
    protected Consumer<Channel> mOnShortcutClickListener;

    /**
     * Nine views are passed in. The trailing Barrier is not kept as a field; the eight other views
     * are.
     */
    protected LivestreamChannelCardBinding(Object bindingComponent, View root, int localFieldCount,
                                           LiveStreamFeatureFrameLayout addToHomeScreen,
                                           ImageView broadcastImage,
                                           BroadcastProgressView broadcastProgress,
                                           TextView broadcastTitle,
                                           ImageView channelImage,
                                           TextView channelName,
                                           LinearLayout descriptionContainer,
                                           FrameLayout headerImage,
                                           Barrier footerImage) {
        super(bindingComponent, root, localFieldCount);
        this.addToHomeScreen = addToHomeScreen;
        this.broadcastImage = broadcastImage;
        this.broadcastProgress = broadcastProgress;
        this.broadcastTitle = broadcastTitle;
        this.channelImage = channelImage;
        this.channelName = channelName;
        this.descriptionContainer = descriptionContainer;
        this.headerImage = headerImage;
    }

    /**
     * Every setter takes a nullable argument except setIsShortcutSupported, which takes a
     * primitive boolean.
     */
    public abstract void setBroadcast(@Nullable LiveData<Broadcast> broadcast);

    public abstract void setChannel(@Nullable Channel channel);

    public abstract void setIsShortcutSupported(boolean isShortcutSupported);

    public abstract void setOnBroadcastClickListener(@Nullable BiConsumer<Channel, Broadcast> onBroadcastClickListener);

    public abstract void setOnChannelClickListener(@Nullable Consumer<Channel> onChannelClickListener);

    public abstract void setOnShortcutClickListener(@Nullable Consumer<Channel> onShortcutClickListener);
}
