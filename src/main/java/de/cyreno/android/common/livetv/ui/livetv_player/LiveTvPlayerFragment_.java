/*
 * Extends the player fragment to supply its dependencies and to control which thread its calls run
 * on. onCreate installs its own view-change notifier, fills the bean fields and restores saved ad
 * state before the parent's onCreate runs, then puts the previous notifier back. The root view
 * from the parent is kept so internalFindViewById can search it, and it is dropped in
 * onDestroyView. Playback and error methods make sure the parent's code runs on the main thread:
 * directly when already there, otherwise posted through UiThreadExecutor. pollTrackInfo is always
 * posted, with a one second delay.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.LiveStream;
import de.cyreno.android.common.ads.config.AdConfig_;
import de.cyreno.android.common.ads.interstitial.MediatedInterstitialAd_;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTvPlayerFragment_
  extends LiveTvPlayerFragment
  implements HasViews
{

  /**
   * Root view returned by the parent's onCreateView; null before it and after onDestroyView.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap brackets init_ and super.onCreate, so anything registering for view-change events
    // in that window attaches to this fragment's notifier; putting the previous one back
    // afterwards keeps it out of other setups.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null while no view exists, so lookups before onCreateView or after onDestroyView
    // yield null; the cast to T is unchecked.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
  }

  /**
   * Runs before super.onCreate, so the parent's onCreate already sees the beans and restored
   * fields; onInject is called last, once both are in place.
   */
  private void init_(Bundle savedInstanceState) {
    api = CFApi_.getInstance_(getActivity());
    interstitialAd = MediatedInterstitialAd_.getInstance_(getActivity());
    debugOverrideUtil = DebugOverrideUtil_.getInstance_(getActivity());
    liveTvSessionHandler = LiveTvSessionHandler_.getInstance_(getActivity());
    LiveTvTrackingHandler_.getInstance_(getActivity());
    adConfig = AdConfig_.getInstance_(getActivity());
    castSessionManager = CastSessionManager_.getInstance_(getActivity());
    restoreSavedInstanceState_(savedInstanceState);
    onInject();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Listeners are notified only after the parent's onViewCreated has finished setting up the
    // view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onSaveInstanceState(Bundle out) {
    super.onSaveInstanceState(out);
    // These keys must match the ones read in restoreSavedInstanceState_; they carry the last ad
    // time and channel across recreation.
    out.putLong("lastAdDisplayTime", lastAdDisplayTime);
    out.putString("lastAdDisplayChannelId", lastAdDisplayChannelId);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    // A null bundle means no saved state, so the fields keep their defaults.
    if (savedInstanceState == null) {
      return ;
    }
    // getLong yields 0 when the key is absent.
    lastAdDisplayTime = savedInstanceState.getLong("lastAdDisplayTime");
    lastAdDisplayChannelId = savedInstanceState.getString("lastAdDisplayChannelId");
  }

  @Override
  protected void playAd(@NonNull final StreamContext streamContext, @NonNull final LiveStream ad) {
    // On the main thread the call stays synchronous; from any other thread it is posted and runs
    // later, without the caller waiting.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.playAd(streamContext, ad);
    } else {
      // Empty id and a delay of 0 post the task to the main thread with no delay.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.playAd(streamContext, ad);
        }

      }
      , 0);
    }
  }

  @Override
  protected void playStream(@NonNull final StreamContext streamContext, @NonNull final LiveStream liveStream) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.playStream(streamContext, liveStream);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.playStream(streamContext, liveStream);
        }

      }
      , 0);
    }
  }

  /**
   * Same main-thread routing as playAd; the other displayError overloads and displayErrorDialog
   * follow it too.
   */
  @Override
  protected void displayError(final LiveTvErrorInfo errorInfo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.displayError(errorInfo);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.displayError(errorInfo);
        }

      }
      , 0);
    }
  }

  @Override
  protected void displayError(final Throwable err) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.displayError(err);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.displayError(err);
        }

      }
      , 0);
    }
  }

  @Override
  protected void displayError(final String errorDesc) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.displayError(errorDesc);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.displayError(errorDesc);
        }

      }
      , 0);
    }
  }

  @Override
  protected void displayErrorDialog(final String errorDesc, @Nullable final String buttonText, @Nullable final Runnable buttonAction) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.displayErrorDialog(errorDesc, buttonText, buttonAction);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.displayErrorDialog(errorDesc, buttonText, buttonAction);
        }

      }
      , 0);
    }
  }

  @Override
  protected void pollTrackInfo() {
    // Unlike the other overrides, this always posts, even from the main thread, so the parent's
    // poll runs 1000 ms later under a fixed task id.
    UiThreadExecutor.runTask("de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerFragment#PollSubtitles", new Runnable() {


        @Override
        public void run() {
          LiveTvPlayerFragment_.super.pollTrackInfo();
        }

      }
    , 1000);
  }

}
