package com.zalnenor.android.core.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.SurfaceInfo;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.MediaUriException;
import com.zalnenor.android.i.model.MediaFile;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * A MediaPlayer playback implementation.
 */
final class MediaPlayerPlayback extends MediaRenderer {
    /**
     * One native player per playback instance; once release() has run, the instance cannot
     * be prepared again.
     */
    final MediaPlayer mediaPlayer = new MediaPlayer();

    protected MediaPlayerPlayback(@NonNull Context context, @NonNull RequestResult requestResult, @NonNull MediaFile mediaFile, @NonNull Supplier2<String> currentUrl, String sessionId, @NonNull Consumer2<Boolean> onMediaLoadedChanged, @NonNull Runnable onMediaCompleted, @NonNull Consumer2<AdException> onError) {
        super(context, requestResult, mediaFile, currentUrl, sessionId, onMediaLoadedChanged, onMediaCompleted, onError);
    }

    @Override
    final void start() {
        // Start playback
        mediaPlayer.start();
    }

    @Override
    final void setAudioState(AudioController.AudioState state) {
        // Only AUDIBLE maps to full volume, so UNINITIALIZED plays muted.
        final float volume = state.isAudible() ? 1.0F : 0.0F;

        // setVolume throws in the idle, error or released state; a volume change then is dropped
        // rather than stored.
        try {
            // Set the volume
            mediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            // Ignore
        }
    }

    @Override
    final void setSurface(@Nullable SurfaceInfo surfaceInfo) {
        // A null surface detaches video output and leaves audio running.
        if (surfaceInfo == null) {
            // Unset the surface
            mediaPlayer.setSurface(null);
        } else {
            // Create a new surface
            Surface surface = new Surface(surfaceInfo.surfaceTexture);

            // Set the surface
            mediaPlayer.setSurface(surface);

            // Release the surface
            surface.release();
        }
    }


    /**
     * Listeners must be set before prepareAsync so that a fast prepare or error is not missed.
     */
    @Override
    final void prepare(@NonNull CancelToken callback, @NonNull Runnable onMediaLoaded, @NonNull Consumer2<AdException> onError) {
        // Add the listeners
        mediaPlayer.setOnPreparedListener(PreparedListener.create(this, callback, onMediaLoaded));
        // This error listener only covers preparing; PrepareCallback replaces it once the media is
        // ready.
        mediaPlayer.setOnErrorListener(ErrorListener.create(this, callback, onError));
        mediaPlayer.setOnCompletionListener(CompletionListener.create(this, callback));
        mediaPlayer.setOnInfoListener(InfoListener.create(this));

        // Get the media file's URL
        final String mediaFileUrl = this.mediaFile.url.toString();
        // Any failure before prepareAsync releases the player and reports a MediaUriException
        // carrying the media URL.
        try {
            // Prepare the Map for headers
            final Map<String, String> headers = Collections.unmodifiableMap(this.request.getTagResponse().getRequest().getSettings().getHeaderOverridesMap());

            // Set the data source
            try {
                // Use the setDataSource(String, Map) overload, looked up by reflection
                mediaPlayer.getClass().getMethod("setDataSource", String.class, Map.class).invoke(mediaPlayer, mediaFileUrl, headers);
            } catch (Exception ignored) {
                // Fall back to the Uri based overload
                mediaPlayer.setDataSource(this.context, Uri.parse(mediaFileUrl), headers);
            }

            // Prepare asynchronously
            mediaPlayer.prepareAsync();
        } catch (IOException | SecurityException | IllegalStateException e) {
            // Release the player
            release();

            // Report the error
            onError.accept(new MediaUriException(e, mediaFileUrl, sink.get(), tag, this.request.getTagResponse(), this.request.vastDocument));
        }
    }

    /**
     * Only pauses, so start() can continue from the same position.
     */
    @Override
    final void pause() {
        // Pause playback
        this.mediaPlayer.pause();
    }

    /**
     * The texture view is brought to front so the video draws above sibling views.
     */
    @Override
    final void attachView(AdView output) {
        // Get the texture view
        TextureView textureView = output.getTextureView();

        // Bring to front
        textureView.bringToFront();

        // Let the volume control be shown
        output.setForceHideVolumeControl(false);
    }

    /**
     * Stops and resets the player to idle; a later start() needs a new prepare,
     * and errors in an unprepared state are ignored.
     */
    @Override
    final void stop() {
        // Stopping an idle player throws, so reset still runs only when stop succeeds.
        try {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Tears the player down for good; calling it twice is tolerated because both
     * steps ignore IllegalStateException.
     */
    @Override
    final void release() {
        // Release the video player
        try {
            // Ensure that we're stopped
            stop();
        } catch (IllegalStateException ignored) {
        }

        // Releasing after the reset leaves the instance unusable; every later player call throws
        // IllegalStateException.
        try {
            // Dispose the player
            mediaPlayer.release();
        } catch (IllegalStateException ignored) {
        }
    }


    /**
     * Returns 0 when the player cannot report a duration, for example before preparing or after
     * release.
     */
    @Override
    final int getDuration() {
        // Duration
        int duration;

        // MediaPlayer may also return -1 for live streams; that value passes through unchanged.
        try {
            // Read the duration
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            // Ignore
            duration = 0;
        }

        // Feed the duration
        return duration;
    }

    /**
     * Returns 0 when the position cannot be read, so callers get 0 rather than an exception.
     */
    @Override
    final int getCurrentPosition() {
        // Position
        int position;

        // The value is in milliseconds, as MediaPlayer reports it.
        try {
            // Read the position
            position = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            // Ignore
            position = 0;
        }

        // Feed the position
        return position;
    }
}
