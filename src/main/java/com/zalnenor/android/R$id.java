/*
 * Generated integer view ids: an ad container, a progress view, and the vb_ controls for more,
 * mute and skip, countdown, image and video renderers, shutter and primary click surface.
 */
package com.zalnenor.android;

public final class R$id {
  public static final int ad_container = 2131296319;

  public static final int progress = 2131296860;

  public static final int vb_btn_more = 2131297035;

  public static final int vb_btn_more_text = 2131297036;

  public static final int vb_btn_mute = 2131297037;

  public static final int vb_btn_skip = 2131297038;

  public static final int vb_countdown = 2131297039;

  public static final int vb_image_renderer = 2131297040;

  public static final int vb_primary_click_surface = 2131297041;

  public static final int vb_renderer_container = 2131297042;

  public static final int vb_shutter = 2131297043;

  public static final int vb_skip_container = 2131297044;

  public static final int vb_skip_text = 2131297045;

  public static final int vb_video_renderer = 2131297046;
}
