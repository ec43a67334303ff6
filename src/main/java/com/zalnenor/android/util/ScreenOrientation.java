/*
 * Locks an activity to the orientation it is currently shown in and returns the orientation it had
 * requested before. A caller can pass that value back to setRequestedOrientation to undo the lock.
 */
package com.zalnenor.android.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.Surface;

public final class ScreenOrientation {

    public static int lockOrientation(final Activity activity) {
        int originalOrientation = activity.getRequestedOrientation();
        int newOrientation;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        // Each display rotation maps to the matching fixed orientation; for example, ROTATION_90
        // becomes SCREEN_ORIENTATION_LANDSCAPE. An unknown rotation changes nothing and only
        // returns the previously requested value.
        switch (rotation) {
            case Surface.ROTATION_0:
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_90:
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_180:
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            default:
                return originalOrientation;
        }
        activity.setRequestedOrientation(newOrientation);
        return originalOrientation;
    }
}
