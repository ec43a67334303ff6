/*
 * Plays one ad creative at a time through a MediaRenderer that is built and prepared on each load.
 * It keeps an observable PlayerState2 and emits VAST events on state changes, mute changes,
 * quartiles and content progress. load enters LOADING and prepares a renderer, and the ready
 * callback adopts it only while the state is still LOADING. After that, start, pause, complete,
 * end, reset and release drive the state. Tokens from one shared source let reset and release
 * cancel prepares in flight, and a countdown timer can retry a prepare or report the media as
 * inaccessible. Progress is sampled on a background scheduler and applied through MainThread.
 */
package com.zalnenor.android.core.media;

import static com.zalnenor.android.functional.Optionals2.ifPresent;
import static com.zalnenor.android.functional.Optionals2.mapOrDefault;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.cancel.CancelTokenSource;
import com.zalnenor.android.core.AdRuntime;
import com.zalnenor.android.core.event.Event;
import com.zalnenor.android.core.event.VastEvent;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.SurfaceInfo;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.MediaUriException;
import com.zalnenor.android.error.ResumeTimeoutException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.EnumUtils;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.functional.ObservableValue;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.util.CountdownTimer;
import com.zalnenor.android.util.Logger;
import com.zalnenor.android.util.MainThread;
import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.android.i.model.TrackingEvent2.EventType;
import com.zalnenor.proto.AdProtos.AudibilityTrackingMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdPlayer
{
  protected final Context context;
  protected final Observable2<AdView> mediaEvents;
  protected final Consumer2<AdException> errorCallback;
  protected final Consumer2<Boolean> completionSignal;
  protected final Consumer2<String> endCallback;
  protected final Consumer2<Event> eventSink;
  protected final AudioController audioController;
  protected final Consumer2<MediaFile> trackingSink;
  /**
   * Observable lifecycle state; only setState writes it, so the pause, resume and creativeView
   * events stay in step with it.
   */
  protected final ObservableValue<PlayerState2> state;
  protected RequestResult media;
  /**
   * Last surface given to setSurface, kept so it can be applied again to a renderer adopted later
   * in onRendererPrepared; null after release.
   */
  protected SurfaceInfo surface;
  /**
   * Null before the first load and after reset, release or a torn-down prepare.
   */
  @Nullable MediaRenderer renderer;
  public final ProgressTracker progressTracker;
  /**
   * Source of the token passed to each prepare; reset and release cancel all of them.
   */
  final CancelTokenSource cancelTokens;
  public MediaFile mediaFile;
  private final MediaRendererFactory rendererFactory;
  private String sessionId;
  /**
   * Quartile and content listeners subscribed to progressTracker while tracking runs; null
   * otherwise.
   */
  private List<ProgressListener> trackers;
  /**
   * Non-null exactly while tracking runs, which lets startTracking skip setup when tracking is
   * already running.
   */
  private ScheduledExecutorService scheduler;
  private final Consumer2<AudioController.AudioState> volumeListener;
  private final Consumer2<AdView> surfaceListener;
  /**
   * Set by the first start after construction or reset, so the initial mute or unmute event goes
   * out once per ad.
   */
  private boolean startedFlag;
  /**
   * Wall-clock time of the last pause; getPausedTimeMillis exposes it only while PAUSED.
   */
  private long pausedAtMillis;
  protected Supplier2<String> contentIdSource;
  /**
   * Created by each load with a retry action and an inaccessible-media action; cancelled when a
   * prepare succeeds or reports an error.
   */
  CountdownTimer prepareTimeout;

  public AdPlayer(
    @NonNull Context context,
    @NonNull Observable2<AdView> mediaEvents,
    @NonNull Consumer2<AdException> errorCallback,
    @NonNull Consumer2<Boolean> completionSignal,
    @NonNull AdRuntime runtime,
    @NonNull Consumer2<String> endCallback,
    @NonNull Consumer2<Event> eventSink,
    @NonNull AudioController audioController,
    @NonNull Consumer2<MediaFile> trackingSink,
    @NonNull MediaRendererFactory rendererFactory)
  {
    this.context = context;
    this.mediaEvents = mediaEvents;
    this.errorCallback = errorCallback;
    this.completionSignal = completionSignal;
    this.endCallback = endCallback;
    this.eventSink = eventSink;
    this.audioController = audioController;
    this.trackingSink = trackingSink;
    this.rendererFactory = rendererFactory;
    // The listener reference is kept so release can unsubscribe the same instance.
    this.volumeListener = this::onAudioStateChanged;
    this.audioController.subscribe(this.volumeListener);
    this.startedFlag = false;
    this.progressTracker = new ProgressTracker();
    this.state = new ObservableValue<>(PlayerState2.INITIALIZED);
    // For each non-null view that arrives while a media file is loaded, reports the file to
    // trackingSink and hands the view to the current renderer, if there is one.
    this.surfaceListener = view ->
    {
      if (view != null && mediaFile != null)
      {
        trackingSink.accept(mediaFile);
        ifPresent(renderer, new TextureViewConsumer(view));
      }
    };
    mediaEvents.subscribe(this.surfaceListener);
    this.cancelTokens = new CancelTokenSource();
    this.contentIdSource = EmptySupplier.getInstance();
  }

  /**
   * Reads both the tag response and vastDocument from media, so media must be set. The event
   * carries the current elapsed progress and the document duration narrowed from long to int.
   */
  private VastEvent createEvent(EventType eventType, boolean automatic)
  {
    return new VastEvent(
      this.contentIdSource.get(),
      this.sessionId,
      this.media.getTagResponse(),
      eventType,
      this.media.vastDocument,
      this.mediaFile,
      this.progressTracker.get().elapsedMillis,
      (int)this.media.vastDocument.durationMillis,
      automatic);
  }

  /**
   * Stores the new state first, then emits at most one event: creativeView for READY to PLAYING,
   * resume for PAUSED to PLAYING, and pause for PLAYING to PAUSED. Every other transition, such as
   * PLAYING to STOPPED, emits nothing.
   */
  private void setState(PlayerState2 newState)
  {
    PlayerState2 oldState = this.state.get();
    this.state.setValue(newState);
    VastEvent lifecycleEvent = null;

    if (oldState == PlayerState2.READY && newState == PlayerState2.PLAYING)
    {
      lifecycleEvent = createEvent(EventType.creativeView, false);
    }

    else if (oldState == PlayerState2.PAUSED && newState == PlayerState2.PLAYING)
    {
      lifecycleEvent = createEvent(EventType.resume, false);
    }

    else if (oldState == PlayerState2.PLAYING && newState == PlayerState2.PAUSED)
    {
      lifecycleEvent = createEvent(EventType.pause, false);
    }

    if (lifecycleEvent != null) this.eventSink.accept(lifecycleEvent);
  }

  // Called once the renderer has been prepared; adopts it while still loading, releases it otherwise
  static void onRendererPrepared(AdPlayer owner)
  {
    MediaRenderer renderer = owner.renderer;
    Logger.debug("FeedAdMediaPlayer", "renderer prepared");
    // Cancels the prepare timeout before the state check.
    ifPresent(owner.prepareTimeout, TaskInvoker.getInstance());

    // A renderer that becomes ready after the state has left LOADING is released instead of
    // adopted.
    if (owner.state.get() == PlayerState2.LOADING)
    {
      owner.renderer = renderer;
      // media must be set here, before start below, because the move to PLAYING builds a
      // creativeView event from it.
      owner.media = renderer.getRequest();
      owner.mediaFile = renderer.getMediaFile();
      // A view emitted before the renderer was ready is attached now; later views arrive through
      // surfaceListener.
      ifPresent(owner.mediaEvents.get(), renderer::attachView);
      owner.setState(PlayerState2.READY);

      // A surface registered earlier is applied to the adopted renderer.
      if (owner.surface != null)
        ifPresent(owner.renderer, r -> r.setSurface(owner.surface));

      RequestResult request = owner.media;

      // Playback starts on its own when a view is present or the request's settings enable
      // autoplay. For example, with no view and autoplay off, the player stays READY until start
      // is called; canStart can still refuse an autostart.
      boolean autostart =
        owner.mediaEvents.get() != null ||
        (request != null
          && request.getTagResponse().getRequest().getSettings().getAutoplay());

      if (autostart)
      {
        owner.start();
      }

      owner.trackingSink.accept(owner.mediaFile);
    }

    else
    {
      renderer.release();
    }
  }

  // Releases the current renderer, then prepares a new one with a fresh cancel token
  static void retryPrepare(AdPlayer owner, RequestResult request, Consumer2<AdException> errorCallback)
  {
    Logger.warn("FeedAdMediaPlayer", "preparing renderer failed");
    // Releases the half-prepared renderer before building another, so only one renderer is held.
    // The new token comes from the shared source, so reset or release can still cancel the retry.
    MediaRenderer renderer = owner.renderer;
    if (renderer != null)
    {
      renderer.release();
      owner.renderer = null;
    }
    owner.prepareRenderer(request, owner.cancelTokens.newToken(), errorCallback);
  }

  /**
   * Gives up on the media. It releases any renderer, then reports a MediaUriException with code
   * 402 using the content id, session and request that load passed when it built the timer.
   */
  static void onMediaInaccessible(AdPlayer owner, Supplier2<String> contentId, String sessionId, RequestResult request)
  {
    MediaRenderer renderer = owner.renderer;
    if (renderer != null)
    {
      renderer.release();
      owner.renderer = null;
    }

    owner.errorCallback.accept(
      new MediaUriException(
        new IOException("could not access media file"),
        null,
        contentId.get(),
        sessionId,
        request.getTagResponse(),
        request.vastDocument,
        402));
  }

  /**
   * Sets the renderer field before prepare runs, so reset, release and retries can release a
   * renderer that is still loading. Success comes back through RendererReadyTask, later renderer
   * errors go through ResultHandler, and a MediaUriException thrown here goes to the given
   * callback, so load's wrapper also cancels the timeout.
   */
  private void prepareRenderer(
    RequestResult request,
    CancelToken cancel,
    Consumer2<AdException> errorCallback)
  {
    try
    {
      this.renderer = this.rendererFactory.create(
        request,
        this.context,
        this.contentIdSource,
        this.sessionId,
        this.completionSignal,
        CompleteRunnable.create(this),
        ResultHandler.create(this),
        this.mediaEvents);

      this.renderer.prepare(cancel, RendererReadyTask.create(this), errorCallback);
    }

    catch (MediaUriException ex)
    {
      errorCallback.accept(ex);
    }
  }

  /**
   * Emits unmute when audible and mute otherwise. It is skipped while no media is loaded, because
   * createEvent reads it.
   */
  private void setMuted(boolean audible, boolean wasAutomatic)
  {
    if (this.media != null)
    {
      this.eventSink.accept(
        this.createEvent(
          audible ? EventType.unmute : EventType.mute,
          wasAutomatic));
    }
  }

  /**
   * Unsubscribes each listener and finishes it when playback completed or the settings ask for
   * finalized tracking, then shuts down the sampler. A second call does nothing, because both
   * fields are null by then.
   */
  private void releaseTrackers(boolean completed)
  {
    if (this.trackers != null)
    {
      for (ProgressListener t : this.trackers)
      {
        this.progressTracker.unsubscribe(t);
        // media is read only while trackers exist; reset and release both clear trackers before
        // resetState clears media.
        if (completed || media.getTagResponse().getRequest().getSettings().getFinalizeTracking()) t.finish();
      }

      this.trackers = null;
    }

    if (this.scheduler != null)
    {
      this.scheduler.shutdownNow();
      this.scheduler = null;
    }
  }

  /**
   * Clears the media file in every state, but only PLAYING or PAUSED move to STOPPED and stop the
   * renderer. Trackers are released without the completed flag.
   */
  private void stop()
  {
    this.mediaFile = null;
    if (EnumUtils.containsEnum(this.state.get(), PlayerState2.PLAYING, PlayerState2.PAUSED))
    {
      setState(PlayerState2.STOPPED);
      ifPresent(renderer, StopConsumer.getInstance());
    }

    releaseTrackers(false);
  }

  /**
   * Forgets the loaded ad's content id source, media and progress; the session id stays until the
   * next load.
   */
  private void resetState()
  {
    this.contentIdSource = NullSupplier.getInstance();
    this.mediaFile = null;
    this.media = null;
    this.progressTracker.reset();
  }

  private void releaseRenderer()
  {
    ifPresent(this.renderer, PlayerReleaseConsumer.getInstance());
    this.renderer = null;
  }

  /**
   * Subscribes a quartile tracker and a content listener to progressTracker, then samples with a
   * fixed delay of 110 ms, the first run immediately. The scheduler null check makes a resume
   * after pause reuse the running tracking instead of doubling events.
   */
  private void startTracking()
  {
    if (this.scheduler == null)
    {
      this.trackers = Arrays.asList(
        new QuartileTracker(this.media.vastDocument, dispatch -> this.eventSink.accept(
          new VastEvent(
            this.contentIdSource.get(),
            this.media.getTagResponse(),
            dispatch.type,
            dispatch.events,
            this.mediaFile,
            dispatch.timeMillis,
            dispatch.durationMillis,
            this.sessionId))),
        new ContentEventListener(
          this.media,
          this.contentIdSource.get(),
          this.sessionId,
          this.eventSink::accept,
          this.mediaFile));

      for (ProgressListener t : this.trackers)
      {
        this.progressTracker.subscribe(t);
      }

      this.scheduler = Executors.newSingleThreadScheduledExecutor();
      this.scheduler.scheduleWithFixedDelay(new ProgressTicker(), 0, 110, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Only a PLAYING player completes. Progress is pushed to duration over duration before the
   * listeners are finished; for example, a 15000 ms renderer yields a final update of 15000 of
   * 15000. completionSignal and endCallback follow, then progress resets.
   */
  protected final void complete()
  {
    if (this.state.get() == PlayerState2.PLAYING)
    {
      this.setState(PlayerState2.COMPLETED);
      this.progressTracker.update(this.getDurationMs(), this.getDurationMs());
      this.releaseTrackers(true);
      this.completionSignal.accept(true);
      this.endCallback.accept(this.contentIdSource.get());
      this.progressTracker.reset();
    }
  }

  /**
   * Passes audio changes to the renderer and reports them as mute or unmute events that are not
   * marked automatic.
   */
  public final void onAudioStateChanged(AudioController.AudioState audioState)
  {
    ifPresent(this.renderer, new AudioStateConsumer(audioState));
    this.setMuted(audioState.isAudible(), false);
  }

  /**
   * Does nothing after release. A null surface detaches the renderer's surface, and a surface
   * equal to the current one is not applied again.
   */
  public final void setSurface(@Nullable SurfaceInfo surface)
  {
    if (this.state.get() != PlayerState2.RELEASED)
    {
      if (surface == null)
      {
        Logger.debug("FeedAdMediaPlayer", "unregister SurfaceTexture");
        ifPresent(this.renderer, NullSurfaceConsumer.getInstance());
        this.surface = null;
      }
      else
      {
        Logger.debug("FeedAdMediaPlayer", "registering a new SurfaceTexture");
        if (!surface.equals(this.surface))
        {
          Logger.debug("FeedAdMediaPlayer", "replacing player surface");
          this.surface = surface;
          ifPresent(this.renderer, new SurfaceConsumer(surface));
        }
      }
    }
  }

  /**
   * Takes a fresh token, signals completion, enters LOADING and drops the old renderer. It then
   * builds a countdown timer on the main looper whose actions retry the prepare or report the
   * media as inaccessible.
   */
  public final void load(Supplier2<String> contentId, RequestResult media, String sessionId)
  {
    this.contentIdSource = contentId;
    this.sessionId = sessionId;
    CancelToken cancel = this.cancelTokens.newToken();
    this.completionSignal.accept(true);
    this.setState(PlayerState2.LOADING);
    this.releaseRenderer();
    // The wrapper reads prepareTimeout when an error arrives, so it cancels whichever timer is
    // current at that moment.
    Consumer2<AdException> errorCallback = error ->
    {
      prepareTimeout.cancel();
      this.errorCallback.accept(error);
    };

    this.prepareTimeout = new CountdownTimer(
      RetryPrepareRunnable.create(this, media, errorCallback),
      MediaInaccessibleRunnable.create(this, contentId, sessionId, media),
      new Handler(Looper.getMainLooper()));

    this.prepareRenderer(media, cancel, errorCallback);
  }

  /**
   * Ends the ad in any state. stop moves a PLAYING ad to STOPPED, so forcing COMPLETED emits no
   * pause event. On a timeout, media must still be loaded, because the exception reads its tag
   * response and document.
   */
  public final void end(boolean requestTimedOut)
  {
    this.stop();
    setState(PlayerState2.COMPLETED);
    this.releaseTrackers(false);
    this.completionSignal.accept(true);
    // On timeout the resumption error goes to errorCallback, otherwise the content id goes to
    // endCallback.
    Consumer2 endCallback = requestTimedOut ? this.errorCallback : this.endCallback;
    endCallback.accept(requestTimedOut
      ? new ResumeTimeoutException(
      this.contentIdSource.get(),
      this.sessionId,
      this.media.getTagResponse(),
      this.media.vastDocument)
      :
      this.contentIdSource.get());

    this.progressTracker.reset();
  }

  /**
   * Only READY or PAUSED may start; subclasses can narrow this.
   */
  protected boolean canStart()
  {
    return EnumUtils.containsEnum(this.state.get(), PlayerState2.READY, PlayerState2.PAUSED);
  }

  /**
   * Entering PLAYING emits creativeView or resume; the renderer then starts with the current audio
   * state, and tracking begins.
   */
  public final void start()
  {
    Logger.debug("FeedAdMediaPlayer", "start() called in state " + this.state.get().name());
    if (canStart())
    {
      Logger.debug("FeedAdMediaPlayer", "start() content executed");
      setState(PlayerState2.PLAYING);
      ifPresent(renderer, r -> {
        r.start();
        r.setAudioState(audioController.get());
      });

      // On the first start only, the audibility mode picks the initial event. On sends the current
      // audibility and OnMuted sends mute, both as non-automatic. OnAudible sends a non-automatic
      // unmute, and any other mode sends the current audibility as automatic. For example, mode On
      // while muted sends a non-automatic mute.
      if (!startedFlag)
      {
        AudibilityTrackingMode mode =
          this.media.getTagResponse().getRequest().getSettings().getAudibilityTrackingMode();

        boolean wasAutomatic = true;
        boolean wasAudible = false;

        switch (mode)
        {
          case AudibilityTrackingModeOn:
            wasAudible = audioController.get().isAudible();
            // falls through
          case AudibilityTrackingModeOnMuted:
            wasAutomatic = false;
            break;
          case AudibilityTrackingModeOnAudible:
            wasAutomatic = false;
            wasAudible = true;
            break;
          default:
            wasAudible = audioController.get().isAudible();
            wasAutomatic = true;
            break;
        }

        this.setMuted(wasAudible, wasAutomatic);
        this.startedFlag = true;
      }


      startTracking();
    }
  }

  /**
   * Cancelling the tokens stops prepares that are still in flight from adopting a renderer
   * later.
   */
  public final void reset()
  {
    this.stop();
    // Cleared so the next ad's first start sends its initial mute or unmute again.
    this.startedFlag = false;
    this.cancelTokens.cancelAll();
    ifPresent(this.prepareTimeout, ReleaseConsumer.getInstance());
    releaseRenderer();
    this.resetState();
  }

  public final void pause()
  {
    if (this.state.get() == PlayerState2.PLAYING)
    {
      // The time is recorded before the state changes, so getPausedTimeMillis is already valid
      // when PAUSED is observed.
      this.pausedAtMillis = System.currentTimeMillis();
      setState(PlayerState2.PAUSED);
      ifPresent(renderer, PauseConsumer.getInstance());
    }
  }

  /**
   * Stops listening to views and audio and drops the surface and renderer. It enters RELEASED,
   * which makes setSurface a no-op, then cancels pending prepares, releases the timer and
   * trackers, and forgets the ad.
   */
  public final void release()
  {
    this.mediaEvents.unsubscribe(this.surfaceListener);
    this.surface = null;
    this.releaseRenderer();
    this.setState(PlayerState2.RELEASED);
    this.cancelTokens.cancelAll();
    ifPresent(this.prepareTimeout, ModuleReleaseConsumer.getInstance());
    this.audioController.unsubscribe(this.volumeListener);
    this.releaseTrackers(false);
    this.resetState();
  }

  /**
   * 0 when no renderer is present.
   */
  protected final int getDurationMs()
  {
    int defaultValue = 0;
    return mapOrDefault(this.renderer, DurationFunction.getInstance(), defaultValue);
  }

  /**
   * -1 means the player is not paused.
   */
  public final long getPausedTimeMillis()
  {
    return this.state.get() == PlayerState2.PAUSED ? this.pausedAtMillis : -1L;
  }

  public final Observable2<PlayerState2> getState()
  {
    return this.state;
  }

  /**
   * INITIALIZED at construction, LOADING in load, READY once a renderer is adopted, PLAYING and
   * PAUSED through start and pause, STOPPED through stop, COMPLETED through complete or end,
   * RELEASED through release.
   */
  public enum PlayerState2
  {
    INITIALIZED,
    RELEASED,
    LOADING,
    READY,
    PLAYING,
    PAUSED,
    STOPPED,
    COMPLETED
  }

  /**
   * Runs on the scheduler thread and samples position and duration only while PLAYING. A sample
   * with position 0, a non-positive duration or any exception is dropped. For example, position
   * 5000 and duration 20000 posts one ProgressUpdate through MainThread.
   */
  final class ProgressTicker
    implements Runnable
  {
    /**
     * Lets ProgressUpdate reach the player whose progress it carries.
     */
    AdPlayer getOwner()
    {
      return AdPlayer.this;
    }

    @Override
    public final void run()
    {
      if (AdPlayer.this.state.get() == PlayerState2.PLAYING)
      {
        int position;
        int duration;
        try
        {
          position = mapOrDefault(
            AdPlayer.this.renderer,
            PositionFunction.getInstance(),
            0);

          duration = AdPlayer.this.getDurationMs();
          if (position == 0 || duration <= 0)
          {
            return;
          }
        }
        catch (Exception ignored)
        {
          return;
        }

        MainThread.post(new ProgressUpdate(this, position, duration));
      }
    }
  }
}
