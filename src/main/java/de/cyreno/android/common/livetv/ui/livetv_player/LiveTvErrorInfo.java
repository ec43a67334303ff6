/*
 * Turns a player exception into an error code, a raw message and a user-facing message, all fixed
 * at construction. The code names the error kind and the class of the innermost cause. The log
 * string pairs the code with that cause's message, and the UI string pairs the normalized user
 * message with the code.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import de.cyreno.android.common.ui.error.UIException;

/**
 * Describes a player error: an error code for tracking and a message for the user.
 */
public class LiveTvErrorInfo {

    @NonNull
    private final String code;
    @NonNull
    private final String message;
    @NonNull
    private final String uiMessage;

    public LiveTvErrorInfo(@NonNull Activity activity, @NonNull Exception exception) {
        Throwable cause = exception;
        // Walks to the innermost cause; the self-reference check stops on a throwable that names
        // itself as its own cause.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        if (exception instanceof ExoPlaybackException) {
            final int type = ((ExoPlaybackException) exception).type;
            // Example: a source error whose innermost cause is an IOException gives
            // "source/IOException". Types other than source and renderer are reported as "player".
            code = (type == ExoPlaybackException.TYPE_SOURCE ? "source" : type == ExoPlaybackException.TYPE_RENDERER ? "renderer" : "player")
                    + "/" + cause.getClass().getSimpleName();
        } else if (exception instanceof UnsupportedDrmException) {
            code = "drm/" + ((UnsupportedDrmException) exception).reason;
        } else {
            code = cause.getClass().getSimpleName();
        }
        // valueOf turns a missing message into the text "null", so the field never holds null.
        message = String.valueOf(cause.getMessage());
        uiMessage = UIException.normalize(activity, exception).getMessage();
    }

    @NonNull
    public String toLogString() {
        return code + ": " + message;
    }

    @NonNull
    public String toUiString() {
        return uiMessage + " (" + code + ")";
    }
}
