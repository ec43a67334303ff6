/*
 * Callback for a tapped highlight item, given its broadcast and channel; show may be null.
 */
package de.cyreno.android.common.epg.ui.highlights;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;

public interface OnItemClickListener {
    void onItemClicked(@Nullable Show show, Broadcast broadcast, Channel channel);
}
