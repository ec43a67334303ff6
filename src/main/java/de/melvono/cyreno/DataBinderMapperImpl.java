/*
 * Data binding mapper for this module that holds no layouts of its own. Both layout tables are
 * empty, so every layout and tag lookup here answers 0 or null, while collectDependencies names
 * the other mappers to consult. What it does supply is the table from numeric binding-variable ids
 * to their names. That table is filled once, when InnerBrLookup is first used, and
 * convertBrIdToString reads it.
 */
package de.melvono.cyreno;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index. Nothing is ever put into it, so get returns its
   * default of 0 for every id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the base adapters mapper first, then the shared
    // common module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.cyreno.android.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any layoutId, the empty table yields 0, so the tag check below is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A positive index would mean a layout this module owns, and its root view would need a tag;
      // a missing tag ends in an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any element is read, so views[0] below never fails
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same empty-table lookup as in the single-view overload, so the branch is skipped for every
    // id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching HashMap.get; 0 is the same no-layout answer given for
    // an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded, so a missing key gives 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry; for example, 5 gives "channel", while
    // 176 or -1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs once, on first access to sKeys, rather than when the
   * outer mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 177 leaves room for the 176 entries put below, ids 0 through 175.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(177);

    static {
      // Id 0 holds _all, the data binding name for a change to every property; each other id holds
      // one variable name.
      sKeys.put(0, "_all");
      sKeys.put(1, "isTeamA");
      sKeys.put(2, "shotA");
      sKeys.put(3, "descriptionVisible");
      sKeys.put(4, "iconSrc");
      sKeys.put(5, "channel");
      sKeys.put(6, "competition");
      sKeys.put(7, "onConsumablesClickListener");
      sKeys.put(8, "broadcastImageVisible");
      sKeys.put(9, "mainImageSrc");
      sKeys.put(10, "shotB");
      sKeys.put(11, "nextChannel");
      sKeys.put(12, "cta");
      sKeys.put(13, "selectedTeamId");
      sKeys.put(14, "errorName");
      sKeys.put(15, "showLogin");
      sKeys.put(16, "playerA");
      sKeys.put(17, "playerB");
      sKeys.put(18, "utils");
      sKeys.put(19, "teamA");
      sKeys.put(20, "teamB");
      sKeys.put(21, "showRating");
      sKeys.put(22, "games");
      sKeys.put(23, "expiry");
      sKeys.put(24, "text");
      sKeys.put(25, "plan");
      sKeys.put(26, "videoNewsAdapterItem");
      sKeys.put(27, "buttonText");
      sKeys.put(28, "ad");
      sKeys.put(29, "teams");
      sKeys.put(30, "subtitlesVisible");
      sKeys.put(31, "onClickListener");
      sKeys.put(32, "loading");
      sKeys.put(33, "successMessage");
      sKeys.put(34, "onCloseClickListener");
      sKeys.put(35, "productInfo");
      sKeys.put(36, "newCommentText");
      sKeys.put(37, "durationMinutes");
      sKeys.put(38, "reminderCount");
      sKeys.put(39, "selection");
      sKeys.put(40, "secondaryName");
      sKeys.put(41, "kickoffFormatter");
      sKeys.put(42, "meta");
      sKeys.put(43, "subtitle");
      sKeys.put(44, "isShortcutSupported");
      sKeys.put(45, "gameData");
      sKeys.put(46, "userCommentItem");
      sKeys.put(47, "gameday");
      sKeys.put(48, "broadcast");
      sKeys.put(49, "textFormatter");
      sKeys.put(50, "channelInfoVisible");
      sKeys.put(51, "playerTranslation");
      sKeys.put(52, "isLast");
      sKeys.put(53, "triviaCount");
      sKeys.put(54, "isTopTeam");
      sKeys.put(55, "showIndicators");
      sKeys.put(56, "subscription");
      sKeys.put(57, "controlsVisible");
      sKeys.put(58, "onStopClickListener");
      sKeys.put(59, "subscriptionInfo");
      sKeys.put(60, "onCheckinListener");
      sKeys.put(61, "tickerItem");
      sKeys.put(62, "genre");
      sKeys.put(63, "competitionItem");
      sKeys.put(64, "epgData");
      sKeys.put(65, "priceText");
      sKeys.put(66, "headline");
      sKeys.put(67, "onCardClicked");
      sKeys.put(68, "disclaimer");
      sKeys.put(69, "onSubscriptionClickListener");
      sKeys.put(70, "product");
      sKeys.put(71, "resultsVisible");
      sKeys.put(72, "onProductSelected");
      sKeys.put(73, "errorMessage");
      sKeys.put(74, "competitions");
      sKeys.put(75, "team");
      sKeys.put(76, "onTeamClickListener");
      sKeys.put(77, "initialName");
      sKeys.put(78, "onExpiryClickListener");
      sKeys.put(79, "onLiveTvClickListener");
      sKeys.put(80, "shareVisible");
      sKeys.put(81, "onShortcutClickListener");
      sKeys.put(82, "flipperChild");
      sKeys.put(83, "onSubtitleTrackClickListener");
      sKeys.put(84, "castingChannel");
      sKeys.put(85, "errorMail");
      sKeys.put(86, "date");
      sKeys.put(87, "relegationStrategy");
      sKeys.put(88, "prevChannel");
      sKeys.put(89, "ownCommentItem");
      sKeys.put(90, "data");
      sKeys.put(91, "audioTrackVisible");
      sKeys.put(92, "headerText");
      sKeys.put(93, "showOverlay");
      sKeys.put(94, "onTableLinkClickListener");
      sKeys.put(95, "showConsumableLink");
      sKeys.put(96, "rating");
      sKeys.put(97, "empty");
      sKeys.put(98, "uiVisible");
      sKeys.put(99, "imageResource");
      sKeys.put(100, "actionIcon");
      sKeys.put(101, "onSubtitlesClickListener");
      sKeys.put(102, "headerImage");
      sKeys.put(103, "teamItem");
      sKeys.put(104, "itemBackground");
      sKeys.put(105, "castDeviceName");
      sKeys.put(106, "newsItem");
      sKeys.put(107, "actionIconResource");
      sKeys.put(108, "errorPassword");
      sKeys.put(109, "checked");
      sKeys.put(110, "initialMail");
      sKeys.put(111, "selected");
      sKeys.put(112, "group");
      sKeys.put(113, "onStreamingQualityClickListener");
      sKeys.put(114, "dragHandleVisibility");
      sKeys.put(115, "visible");
      sKeys.put(116, "onAudioTrackClickListener");
      sKeys.put(117, "articleNewsAdapterItem");
      sKeys.put(118, "onChannelSelectedListener");
      sKeys.put(119, "onNewsCardClickListener");
      sKeys.put(120, "actionIconHandler");
      sKeys.put(121, "mediationId");
      sKeys.put(122, "onBroadcastClickListener");
      sKeys.put(123, "charsLeft");
      sKeys.put(124, "loadingSoft");
      sKeys.put(125, "pushLiveData");
      sKeys.put(126, "onShareClickListener");
      sKeys.put(127, "onElementClickListener");
      sKeys.put(128, "channels");
      sKeys.put(129, "badgeImageSrc");
      sKeys.put(130, "iconResource");
      sKeys.put(131, "formView");
      sKeys.put(132, "person");
      sKeys.put(133, "position");
      sKeys.put(134, "charsLeftVisible");
      sKeys.put(135, "game");
      sKeys.put(136, "onLongClickListener");
      sKeys.put(137, "clickHandler");
      sKeys.put(138, "onDisconnectClickListener");
      sKeys.put(139, "show");
      sKeys.put(140, "description");
      sKeys.put(141, "title");
      sKeys.put(142, "inputEnabled");
      sKeys.put(143, "isBottomRelegationTeam");
      sKeys.put(144, "epgTime");
      sKeys.put(145, "onCardClickListener");
      sKeys.put(146, "onSelectionListener");
      sKeys.put(147, "createCommentHandler");
      sKeys.put(148, "emptyMessage");
      sKeys.put(149, "showHintArrow");
      sKeys.put(150, "isBottomTeam");
      sKeys.put(151, "now");
      sKeys.put(152, "isTopRelegationTeam");
      sKeys.put(153, "liveTvEnabled");
      sKeys.put(154, "clickListener");
      sKeys.put(155, "hasAudioTracks");
      sKeys.put(156, "charsLeftColor");
      sKeys.put(157, "checkedPosition");
      sKeys.put(158, "actionText");
      sKeys.put(159, "onChannelClickListener");
      sKeys.put(160, "isHero");
      sKeys.put(161, "trivia");
      sKeys.put(162, "primaryName");
      sKeys.put(163, "permission");
      sKeys.put(164, "label");
      sKeys.put(165, "streamingQualityVisible");
      sKeys.put(166, "person3");
      sKeys.put(167, "onPlanSelected");
      sKeys.put(168, "person2");
      sKeys.put(169, "person1");
      sKeys.put(170, "actionIconSrc");
      sKeys.put(171, "location");
      sKeys.put(172, "hasConsumables");
      sKeys.put(173, "time");
      sKeys.put(174, "newsAgeTextFormatter");
      // This is the highest id in the table, so any larger id passed to convertBrIdToString finds
      // no match and maps to null.
      sKeys.put(175, "hasSubtitleTracks");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. It is empty, so every non-null tag maps to 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
