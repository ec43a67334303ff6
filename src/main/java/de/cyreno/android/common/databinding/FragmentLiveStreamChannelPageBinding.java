/*
 * Abstract binding base for a live-stream channel page. It declares six bindable variables: a
 * channel and a permission as plain objects, plus a broadcast and three visibility flags as
 * LiveData. It exposes nine views from the layout as final fields, taken from constructor
 * arguments. Of the passed views, only messageIcon is not stored. Each variable has an abstract
 * setter, so callers bind values without depending on the concrete subclass.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentLiveStreamChannelPageBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    protected de.cyreno.android.api.models.Channel mChannel;
    @androidx.databinding.Bindable
    protected androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> mBroadcast;
    @androidx.databinding.Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> mChannelInfoVisible;
    @androidx.databinding.Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> mDescriptionVisible;
    @androidx.databinding.Bindable
    protected de.cyreno.android.api.models.LiveTvPermission mPermission;
    @androidx.databinding.Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> mBroadcastImageVisible;

    /**
     * _root is the layout's root view handed to the base class. The separate root argument is a
     * ConstraintLayout stored in the field of that name.
     */
    protected FragmentLiveStreamChannelPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout broadcastImageContainer, android.widget.ImageView broadcastImageView, de.cyreno.android.common.ui.views.UpdatingTimeView broadcastTime, android.widget.TextView broadcastTitle, android.widget.ImageView channelImageView, android.widget.FrameLayout displayContainer, android.widget.RelativeLayout loadingContainer, android.widget.ImageView messageIcon, de.cyreno.android.common.ui.views.ProgressCircle progressCircle, androidx.constraintlayout.widget.ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.broadcastImageContainer = broadcastImageContainer;
        this.broadcastImageView = broadcastImageView;
        this.broadcastTime = broadcastTime;
        this.broadcastTitle = broadcastTitle;
        this.channelImageView = channelImageView;
        this.displayContainer = displayContainer;
        this.loadingContainer = loadingContainer;
        this.progressCircle = progressCircle;
        this.root = root;
    }
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout broadcastImageContainer;
    @androidx.annotation.NonNull
    public final android.widget.ImageView broadcastImageView;
    @androidx.annotation.NonNull
    public final de.cyreno.android.common.ui.views.UpdatingTimeView broadcastTime;
    @androidx.annotation.NonNull
    public final android.widget.TextView broadcastTitle;
    @androidx.annotation.NonNull
    public final android.widget.ImageView channelImageView;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout displayContainer;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout loadingContainer;
    @androidx.annotation.NonNull
    public final de.cyreno.android.common.ui.views.ProgressCircle progressCircle;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public abstract void setChannel(@androidx.annotation.Nullable de.cyreno.android.api.models.Channel Channel);

    /**
     * The setter takes the LiveData holder, not a Broadcast, so later values posted to it can
     * reach the views without another setter call.
     */
    public abstract void setBroadcast(@androidx.annotation.Nullable androidx.lifecycle.LiveData<de.cyreno.android.api.models.Broadcast> Broadcast);

    /**
     * The three Boolean LiveData setters can carry null values, so whatever consumes them must
     * handle a null as well as true and false.
     */
    public abstract void setChannelInfoVisible(@androidx.annotation.Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ChannelInfoVisible);

    public abstract void setDescriptionVisible(@androidx.annotation.Nullable androidx.lifecycle.LiveData<java.lang.Boolean> DescriptionVisible);

    public abstract void setPermission(@androidx.annotation.Nullable de.cyreno.android.api.models.LiveTvPermission Permission);

    public abstract void setBroadcastImageVisible(@androidx.annotation.Nullable androidx.lifecycle.LiveData<java.lang.Boolean> BroadcastImageVisible);
}
