package de.cyreno.android.common.livetv.data;

import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.QualitySetting;
import de.cyreno.android.common.api.connector.CFApi;

import java.util.Collection;

/**
 * The stream quality options from the backend, loaded when first observed; a failed load is
 * tried again on the next activation.
 */
public class LiveTvQualitySettings extends LiveData<Collection<QualitySetting>> {

    /**
     * Must be set before the first observer becomes active.
     */
    CFApi api;

    private boolean requested;

    @Override
    protected void onActive() {
        if (!requested) {
            requested = true;
            // A failure clears requested so the next activation tries again; nothing is posted for
            // it.
            api.methods().getLiveTvQualitySettings().whenComplete((settings, error) -> {
                if (error == null) {
                    postValue(settings);
                } else {
                    requested = false;
                }
            });
        }
    }
}
