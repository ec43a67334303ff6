/*
 * Creates one shared ImageUtil_ lazily on the first getInstance_ call; later calls return that
 * instance and ignore their context.
 */
package de.cyreno.android.common.helper.images;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageUtil_ extends ImageUtil {

    private static ImageUtil_ instance_;

    private ImageUtil_(Context context) {
    }

    public static ImageUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with the view notifier cleared, then restores it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ImageUtil_(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }
}
