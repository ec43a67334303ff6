/*
 * Shows LiveTvOverviewFragment in a full-size frame container beneath a toolbar titled with the
 * live stream label.
 */
package de.cyreno.android.common.livetv.ui.overview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.activities.ToolbarActivity;

/**
 * The live TV channel grid as a screen of its own.
 */
public class LiveStreamChannelsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lbl_live_stream);
        // Added only on first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, LiveTvOverviewFragment_.builder().build())
                    .commit();
        }
    }

    @Override
    protected View getContentView(ViewGroup root) {
        // The container's id must be R.id.fragmentContainer, because the transaction in onCreate
        // targets that id.
        final FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragmentContainer);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
