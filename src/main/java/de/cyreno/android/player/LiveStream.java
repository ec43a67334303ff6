/*
 * Holds one stream's type, manifest URL and optional licence server URL, and builds the ExoPlayer
 * objects that play it. getDrmSessionManager has to run before getVideoSource: it stores the
 * manager in a field, and getVideoSource attaches whatever that field holds to the DASH or HLS
 * source. Called the other way round, the source keeps DRM_UNSUPPORTED. Without a licence URL the
 * field keeps DRM_UNSUPPORTED in either order.
 */
package de.cyreno.android.player;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * A DASH or HLS live stream, Widevine protected when it has a licence server. The DRM session
 * manager made by {@link #getDrmSessionManager} is the one the video source uses.
 */
public class LiveStream {

    public enum Type { DASH, HLS }

    @NonNull
    private final Type type;
    @NonNull
    private final String url;
    @Nullable
    private final String licenseServerUrl;
    /**
     * Replaced only when a licence URL is set; each such call of getDrmSessionManager builds a new
     * manager and overwrites the previous one.
     */
    @NonNull
    private DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;

    public LiveStream(@NonNull Type type, @NonNull String url, @Nullable String licenseServerUrl) {
        this.type = type;
        this.url = url;
        this.licenseServerUrl = licenseServerUrl;
    }

    @NonNull
    public DrmSessionManager getDrmSessionManager(@NonNull HttpDataSource.Factory httpFactory) throws UnsupportedDrmException {
        // A null or empty licence URL leaves the stream unprotected and returns the unsupported
        // default.
        if (!TextUtils.isEmpty(licenseServerUrl)) {
            // Throws UnsupportedDrmException where Widevine is missing; the probe is released at
            // once, as the session manager acquires and releases an instance of its own.
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID).release();
            drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID,
                            FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(new HttpMediaDrmCallback(licenseServerUrl, httpFactory));
        }
        return drmSessionManager;
    }

    @NonNull
    public MediaSource getVideoSource(@NonNull DataSource.Factory manifestFactory, @NonNull DataSource.Factory dataFactory) {
        final MediaItem mediaItem = MediaItem.fromUri(url);
        if (type == Type.DASH) {
            // DASH reads media segments through dataFactory and loads the manifest through
            // manifestFactory.
            return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataFactory), manifestFactory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(mediaItem);
        }
        // HLS asks for one data source per data type: manifest loads use manifestFactory, and
        // every other data type, such as media segments, uses dataFactory.
        return new HlsMediaSource.Factory(dataType -> (dataType == C.DATA_TYPE_MANIFEST ? manifestFactory : dataFactory).createDataSource())
                .setDrmSessionManager(drmSessionManager)
                .createMediaSource(mediaItem);
    }
}
