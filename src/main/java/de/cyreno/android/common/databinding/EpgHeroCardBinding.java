/*
 * Declares the view references and bindable state for an EPG hero card showing one broadcast and
 * its channel. The constructor receives the layout's views and keeps them in final fields. A
 * subclass's setters write the five protected variables, and its bindings read them back.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.epg.ui.highlights.OnItemClickListener;
import de.cyreno.android.common.livetv.LiveStreamUtils;
import de.cyreno.android.common.livetv.ui.views.LiveStreamBadge;

import org.joda.time.DateTime;

public abstract class EpgHeroCardBinding extends ViewDataBinding {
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
   * Read when bindings run to decide whether live TV is enabled; in the binding subclass a null
   * value counts as disabled.
   */
  @Bindable
  protected LiveStreamUtils mUtils;

  @Bindable
  protected Broadcast mBroadcast;

  @Bindable
  protected OnItemClickListener mClickListener;

  /**
   * Reference time checked against the broadcast's airing period to decide whether the start-time
   * label is visible.
   */
  @Bindable
  protected DateTime mNow;

  @Bindable
  protected Channel mChannel;

  protected EpgHeroCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
}
