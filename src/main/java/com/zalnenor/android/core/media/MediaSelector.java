/*
 * Chooses one media file for a request and returns it with a playable url, or null when none fits.
 * Candidates from the VAST document pass four filters: the file is valid, its MIME type is
 * supported, and its url is on the settings' whitelist and not on the blacklist. The survivors are
 * sorted by media type, then by how close their area is to the screen's, then by bitrate. Next the
 * url mapper and the tag-level display flags are applied. Only the first file gets its url macros
 * expanded.
 */
package com.zalnenor.android.core.media;

import android.util.DisplayMetrics;

import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.functional.Pipeline;
import com.zalnenor.android.functional.Predicate2;
import com.zalnenor.android.macro.UrlMacros;
import com.zalnenor.android.util.EnumPairChoice;
import com.zalnenor.android.util.ListFilters;
import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.proto.AdProtos.AdSettings;
import com.zalnenor.proto.AdProtos.AspectRatioMode;
import com.zalnenor.proto.AdProtos.ScalableMode;
import com.zalnenor.proto.AdProtos.AdRequest;

import java.util.Comparator;

/**
 * Picks the best valid and supported MediaFile of a request and expands the macros of its url.
 * This returns null if no MediaFile fits.
 */
final class MediaSelector implements Mapper {

  private final MediaFilePicker picker;
  private final UrlMacros resolver;

  private MediaSelector(MediaFilePicker picker, UrlMacros resolver) {
    this.picker = picker;
    this.resolver = resolver;
  }

  public static Mapper create(MediaFilePicker picker, UrlMacros resolver) {
    return new MediaSelector(picker, resolver);
  }

  @Override
  public final Object apply(Object input) {
    // Locals are captured by the lambdas below; the request settings are read once per call.
    MediaFilePicker picker = this.picker;
    UrlMacros resolver = this.resolver;
    RequestResult requestResult = (RequestResult) input;
    AdRequest tagSettings = requestResult.getTagResponse().getRequest();
    AdSettings adSettings = tagSettings.getSettings();
    // Each choice pairs an on and an off value, used to resolve a file's flag against the tag
    // setting. The responsive choice uses ScalableResponsive as its on value, so the one tag
    // scalable setting drives both scalable and responsive.
    EnumPairChoice<ScalableMode> scalableChoice =
            new EnumPairChoice<>(ScalableMode.ScalableOn, ScalableMode.ScalableOff);
    EnumPairChoice<AspectRatioMode> aspectRatioChoice =
            new EnumPairChoice<>(AspectRatioMode.MaintainAspectRatioOn, AspectRatioMode.MaintainAspectRatioOff);
    EnumPairChoice<ScalableMode> responsiveChoice =
            new EnumPairChoice<>(ScalableMode.ScalableResponsive, ScalableMode.ScalableOff);
    // The filters run in this order so that isValid rejects files without a url or MIME type
    // before isSupportedType and the list checks call mimeType and url.toString().
    Pipeline pipeline = Pipeline.of(requestResult.vastDocument.mediaFiles)
            .filter(new ValidMediaFilter(picker))
            .filter(new SupportedMediaFilter(picker))
            .filter((Predicate2<MediaFile>) mediaFile ->
                    ListFilters.isIncluded(mediaFile.url.toString(), adSettings.getVastRequestWhitelistList()))
            .filter((Predicate2<MediaFile>) mediaFile ->
                    ListFilters.isNotExcluded(mediaFile.url.toString(), adSettings.getVastRequestBlacklistList()));

    // media type first, then closeness to the screen area, then highest bitrate
    Comparator[] comparators = new Comparator[3];
    comparators[0] = RankKeyComparator.forRankFunction(MediaTypeRank.getInstance());
    DisplayMetrics displayMetrics = picker.context.getResources().getDisplayMetrics();
    // The target area is the screen's pixel count, so 1080 by 1920 gives 2073600. A 1280x720 file
    // (921600) is closer to it and ranks ahead of a 640x360 file (230400) of the same media type.
    comparators[1] = TargetAreaComparator.forTargetArea(displayMetrics.widthPixels * displayMetrics.heightPixels);
    comparators[2] = RankComparator.getInstance();

    MediaFile selected = (MediaFile) pipeline.sorted(comparators)
            .map((Mapper<MediaFile, MediaFile>) mediaFile -> new MediaFile(picker.uriMapper.apply(mediaFile.url),
                    mediaFile.mimeType, mediaFile.width, mediaFile.height, mediaFile.bitrate, mediaFile.scalable,
                    mediaFile.maintainAspectRatio, mediaFile.responsive))
            .map((Mapper<MediaFile, MediaFile>) mediaFile -> {
              // the tag settings may override the media file's display flags
              boolean responsive = responsiveChoice.resolve(mediaFile.responsive, tagSettings.getScalable());
              // A responsive file is always treated as scalable too.
              boolean scalable = responsive || scalableChoice.resolve(mediaFile.scalable, tagSettings.getScalable());
              // forNumber returns null for an unknown value, which is mapped to UNRECOGNIZED so
              // the choice still gets a non-null setting.
              AspectRatioMode aspectRatioMode = AspectRatioMode.forNumber(tagSettings.getMaintainAspectRatioValue());
              return new MediaFile(mediaFile.url, mediaFile.mimeType, mediaFile.width, mediaFile.height,
                      mediaFile.bitrate, scalable,
                      aspectRatioChoice.resolve(mediaFile.maintainAspectRatio,
                              aspectRatioMode == null ? AspectRatioMode.UNRECOGNIZED : aspectRatioMode),
                      responsive);
            })
            .first();

    // Macros are expanded only on the selected file, after sorting and mapping.
    return selected != null
            ? new MediaFile(resolver.expand(selected.url), selected.mimeType, selected.width, selected.height,
                    selected.bitrate, selected.scalable, selected.maintainAspectRatio, selected.responsive)
            : selected;
  }
}
