/*
 * Holds one tracking URL, tied to a VAST event type and an optional raw offset string;
 * TrackingTags creates these while parsing. The offset stays unparsed until resolveOffset reads it
 * against an ad duration, so a bad offset only shows up at that point, as -1.
 */
package com.zalnenor.android.i.model;

import androidx.annotation.Nullable;

import com.zalnenor.android.vast.VastFormatException;
import com.zalnenor.android.vast.XmlValueReader;

import java.net.URI;

public final class TrackingEvent2 {
  /**
   * Each constant's name must match the event attribute text exactly, because fromName looks
   * constants up by name; renaming one stops that spelling from parsing.
   */
  public enum EventType {
    creativeView, start, midpoint, firstQuartile, thirdQuartile, complete, mute, unmute, pause,
    rewind, resume, fullscreen, expand, collapse, acceptInvitation, close, exitFullscreen,
    acceptInvitationLinear, closeLinear, skip, progress,
    playerExpand, playerCollapse, timeSpentViewing, otherAdInteraction, adExpand, adCollapse,
    minimize,
    overlayViewDuration
  }

  public final EventType event;
  public final URI url;
  public final String offset;

  public TrackingEvent2(EventType event, URI url, String offset) {
    this.event = event;
    this.url = url;
    this.offset = offset;
  }

  /**
   * Returns null instead of throwing for any name that is not a constant; valueOf is
   * case-sensitive, so "Start" gives null.
   */
  @Nullable
  public static EventType fromName(String name) {
    try {
      return EventType.valueOf(name);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Returns -1 both when no offset was given and when XmlValueReader rejects it, so callers cannot
   * tell these two cases apart.
   */
  public final long resolveOffset(long duration) {
    final String offset = this.offset;
    if (offset == null) {
      return -1;
    }
    try {
      return XmlValueReader.parseTimeOffset(offset, duration);
    } catch (VastFormatException e) {
      return -1;
    }
  }
}
