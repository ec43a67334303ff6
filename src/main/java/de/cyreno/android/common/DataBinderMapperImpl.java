/*
 * Maps layout resource ids and view tags to the data-binding classes that bind them, under the
 * androidx data binding library's DataBinderMapper contract. INTERNAL_LAYOUT_ID_LOOKUP first turns
 * a layout id into a dense internal number from 1 to 137. getDataBinder then picks one of three
 * switch methods by blocks of 50, and that method checks the root view's tag against the exact
 * layout string before it constructs the binding. getLayoutId goes the other way, from a tag
 * string to the resource id, and convertBrIdToString turns a numeric binding variable id into its
 * name. Both reverse tables live in nested classes filled on first use, and collectDependencies
 * returns the one other mapper this one depends on.
 */
package de.cyreno.android.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.databinding.ActivityEpgSettingsBindingImpl;
import de.cyreno.android.common.databinding.ActivityEpgSubPageHeaderBindingImpl;
import de.cyreno.android.common.databinding.ActivityEpgSubPageTitleBindingImpl;
import de.cyreno.android.common.databinding.ActivityFixedHeaderBindingImpl;
import de.cyreno.android.common.databinding.ActivityIapConsumableBindingImpl;
import de.cyreno.android.common.databinding.ActivityLiveTvPlayerBindingImpl;
import de.cyreno.android.common.databinding.ActivityNewsDetailBindingImpl;
import de.cyreno.android.common.databinding.ActivityNewsDetailHeaderBindingImpl;
import de.cyreno.android.common.databinding.ActivityNewsVideoBindingImpl;
import de.cyreno.android.common.databinding.ActivityRecyclerViewBindingImpl;
import de.cyreno.android.common.databinding.ActivityRecyclerViewFullNavigationSearchBindingImpl;
import de.cyreno.android.common.databinding.ActivityReminderSettingsBindingImpl;
import de.cyreno.android.common.databinding.ActivitySoccerCompetitionSelectionViewBindingImpl;
import de.cyreno.android.common.databinding.AuthFormBindingImpl;
import de.cyreno.android.common.databinding.BroadcastImageCardBindingImpl;
import de.cyreno.android.common.databinding.CardImageTitleMetaBindingImpl;
import de.cyreno.android.common.databinding.CardNativeAdBindingImpl;
import de.cyreno.android.common.databinding.CastControllerBindingImpl;
import de.cyreno.android.common.databinding.CastControllerItemBindingImpl;
import de.cyreno.android.common.databinding.CastMiniControllerBindingImpl;
import de.cyreno.android.common.databinding.CastMiniControllerIdleBindingImpl;
import de.cyreno.android.common.databinding.CastMiniControllerPlayingBindingImpl;
import de.cyreno.android.common.databinding.CompetitionHeaderIconBindingImpl;
import de.cyreno.android.common.databinding.EpgActorItemBindingImpl;
import de.cyreno.android.common.databinding.EpgBroadcastItemBindingImpl;
import de.cyreno.android.common.databinding.EpgBroadcastItemBindingSw600dpImpl;
import de.cyreno.android.common.databinding.EpgChannelDetailBindingImpl;
import de.cyreno.android.common.databinding.EpgChannelDetailHeaderBindingImpl;
import de.cyreno.android.common.databinding.EpgChannelDetailItemBindingImpl;
import de.cyreno.android.common.databinding.EpgChannelListItemBindingImpl;
import de.cyreno.android.common.databinding.EpgChannelListItemBindingSw600dpImpl;
import de.cyreno.android.common.databinding.EpgDetailItemActionButtonsBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemBroadcastsScrollerBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemChannelLinkBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemDescriptionBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemLinksBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemMetaInfoBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemMetaInfoBindingSw600dpImpl;
import de.cyreno.android.common.databinding.EpgDetailItemMobileAdBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemPersonsBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemPersonsBindingSw600dpImpl;
import de.cyreno.android.common.databinding.EpgDetailItemProgressBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemSoccerGamesBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemTitleBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemTriviaBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailItemTriviaBindingSw600dpImpl;
import de.cyreno.android.common.databinding.EpgDetailShowLinkBindingImpl;
import de.cyreno.android.common.databinding.EpgDetailTriviaItemBindingImpl;
import de.cyreno.android.common.databinding.EpgHeroCardBindingImpl;
import de.cyreno.android.common.databinding.EpgHighlightsIapAdCardBindingImpl;
import de.cyreno.android.common.databinding.EpgHighlightsSwitchBindingImpl;
import de.cyreno.android.common.databinding.EpgSettingsChannelItemBindingImpl;
import de.cyreno.android.common.databinding.EpgSubscriptionAdViewBindingImpl;
import de.cyreno.android.common.databinding.EpgTimePickerBindingImpl;
import de.cyreno.android.common.databinding.EpgTimePickerBindingSw600dpImpl;
import de.cyreno.android.common.databinding.EpgTimePickerDayBindingImpl;
import de.cyreno.android.common.databinding.EpgTippsCardBindingImpl;
import de.cyreno.android.common.databinding.EpgTop10CardBindingImpl;
import de.cyreno.android.common.databinding.FragmentEpgChannelListBindingImpl;
import de.cyreno.android.common.databinding.FragmentEpgListBindingImpl;
import de.cyreno.android.common.databinding.FragmentLiveStreamChannelPageBindingImpl;
import de.cyreno.android.common.databinding.FragmentLiveStreamControlsBindingImpl;
import de.cyreno.android.common.databinding.FragmentLiveStreamSettingsSheetBindingImpl;
import de.cyreno.android.common.databinding.FragmentLiveTvChannelSelectionBindingImpl;
import de.cyreno.android.common.databinding.FragmentLiveTvPlayerBindingImpl;
import de.cyreno.android.common.databinding.FragmentLiveTvStatusBindingImpl;
import de.cyreno.android.common.databinding.FragmentLivestreamChannelsBindingImpl;
import de.cyreno.android.common.databinding.FragmentMyteamNextGamePagerBindingImpl;
import de.cyreno.android.common.databinding.FragmentMyteamTeamSelectionBindingImpl;
import de.cyreno.android.common.databinding.FragmentRecyclerViewBindingImpl;
import de.cyreno.android.common.databinding.FragmentSoccerGamedaysBindingImpl;
import de.cyreno.android.common.databinding.FragmentSoccerScheduleBindingImpl;
import de.cyreno.android.common.databinding.IapActivePlanCardBindingImpl;
import de.cyreno.android.common.databinding.IapInfoSheetBindingImpl;
import de.cyreno.android.common.databinding.IapInfoSheetSceneErrorBindingImpl;
import de.cyreno.android.common.databinding.IapInfoSheetSceneProductInfoBindingImpl;
import de.cyreno.android.common.databinding.IapInfoSheetSceneSuccessBindingImpl;
import de.cyreno.android.common.databinding.IapLegalTextBindingImpl;
import de.cyreno.android.common.databinding.IapLoginCardBindingImpl;
import de.cyreno.android.common.databinding.IapPlanAdViewBindingImpl;
import de.cyreno.android.common.databinding.IapPlanCardBindingImpl;
import de.cyreno.android.common.databinding.IapSectionHeadlineBindingImpl;
import de.cyreno.android.common.databinding.IapSyncPurchasesCardBindingImpl;
import de.cyreno.android.common.databinding.ItemHeaderTeamDetailBindingImpl;
import de.cyreno.android.common.databinding.ItemIconTextBindingImpl;
import de.cyreno.android.common.databinding.ItemLiveTickerBindingImpl;
import de.cyreno.android.common.databinding.ItemMyteamNextGamePagerBindingImpl;
import de.cyreno.android.common.databinding.ItemMyteamSelectionCompetitionBindingImpl;
import de.cyreno.android.common.databinding.ItemMyteamSelectionHeaderBindingImpl;
import de.cyreno.android.common.databinding.ItemMyteamSelectionTeamBindingImpl;
import de.cyreno.android.common.databinding.ItemSearchResultBroadcastBindingImpl;
import de.cyreno.android.common.databinding.ItemSearchResultBroadcastBindingSw600dpImpl;
import de.cyreno.android.common.databinding.ItemSearchResultBroadcastLiveBindingImpl;
import de.cyreno.android.common.databinding.ItemSearchResultBroadcastLiveBindingSw600dpImpl;
import de.cyreno.android.common.databinding.ItemSearchResultChannelBindingImpl;
import de.cyreno.android.common.databinding.ItemSearchResultChannelBindingSw600dpImpl;
import de.cyreno.android.common.databinding.ItemSearchResultShowBindingImpl;
import de.cyreno.android.common.databinding.ItemSearchResultShowBindingSw600dpImpl;
import de.cyreno.android.common.databinding.ItemUserCommentBindingImpl;
import de.cyreno.android.common.databinding.ItemUserOwnCommentBindingImpl;
import de.cyreno.android.common.databinding.ListItemBannerBindingImpl;
import de.cyreno.android.common.databinding.ListItemChannelIconBindingImpl;
import de.cyreno.android.common.databinding.LiveStreamSettingsSheetItemBindingImpl;
import de.cyreno.android.common.databinding.LivestreamChannelCardBindingImpl;
import de.cyreno.android.common.databinding.LivestreamChannelsSubscriptionAdCardBindingImpl;
import de.cyreno.android.common.databinding.NativeAdBannerBindingImpl;
import de.cyreno.android.common.databinding.NativeAdEpgBindingImpl;
import de.cyreno.android.common.databinding.NativeAdEpgBindingSw600dpImpl;
import de.cyreno.android.common.databinding.NativeAdEpgDetailBindingImpl;
import de.cyreno.android.common.databinding.NativeAdEpgTippsBindingImpl;
import de.cyreno.android.common.databinding.NativeAdLivestreamChannelBindingImpl;
import de.cyreno.android.common.databinding.ReminderSettingsBroadcastItemBindingImpl;
import de.cyreno.android.common.databinding.ReminderSettingsSoccerGameItemBindingImpl;
import de.cyreno.android.common.databinding.ReminderSettingsSoccerTeamItemBindingImpl;
import de.cyreno.android.common.databinding.ReminderSettingsSoccerTopNewsItemBindingImpl;
import de.cyreno.android.common.databinding.SearchResultsBindingImpl;
import de.cyreno.android.common.databinding.SoccerCheckinCardBindingImpl;
import de.cyreno.android.common.databinding.SoccerCheckinSceneResultBindingImpl;
import de.cyreno.android.common.databinding.SoccerCheckinSceneVotingBindingImpl;
import de.cyreno.android.common.databinding.SoccerCompetitionFilterItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerCompetitionGroupHeaderBindingImpl;
import de.cyreno.android.common.databinding.SoccerCompetitionHeaderBindingImpl;
import de.cyreno.android.common.databinding.SoccerCompetitionItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerCompetitionTableHeaderBindingImpl;
import de.cyreno.android.common.databinding.SoccerCompetitionTableItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerDateTitleBindingImpl;
import de.cyreno.android.common.databinding.SoccerGameEventItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerGameHighlightsHeaderBindingImpl;
import de.cyreno.android.common.databinding.SoccerGameItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerGameLineupItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerGameLineupPositionHeaderBindingImpl;
import de.cyreno.android.common.databinding.SoccerGamePenaltyItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerGamedayHeaderBindingImpl;
import de.cyreno.android.common.databinding.SoccerHighlightsCardBindingImpl;
import de.cyreno.android.common.databinding.SoccerLineupCardBindingImpl;
import de.cyreno.android.common.databinding.SoccerLivetvLinkBindingImpl;
import de.cyreno.android.common.databinding.SoccerLivetvOverlayLinkBindingImpl;
import de.cyreno.android.common.databinding.SoccerNewsCardArticleBindingImpl;
import de.cyreno.android.common.databinding.SoccerNewsCardVideoBindingImpl;
import de.cyreno.android.common.databinding.SoccerNewsVideoItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerPregameReportBindingImpl;
import de.cyreno.android.common.databinding.SoccerTableLinkBindingImpl;
import de.cyreno.android.common.databinding.SoccerTeamPushItemBindingImpl;
import de.cyreno.android.common.databinding.SoccerTeamScoreBindingImpl;
import de.cyreno.android.common.databinding.SoccerTvStreamItemBindingImpl;
import de.cyreno.android.common.databinding.SupportFormBindingImpl;
import de.cyreno.android.common.databinding.TvChannelBroadcastLinkBindingImpl;
import de.cyreno.android.common.databinding.UserCommentCreationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and static lookups, so every instance answers identically. The implicit
 * no-argument constructor keeps no per-instance state, and any number of instances can be created
 * without extra cost beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The key is an R.layout resource id and the value is the internal number 1 to 137 that the
   * switch methods use as case labels. SparseIntArray.get returns 0 for a key that was never put,
   * and no entry here maps to 0, so 0 means the layout is not handled by this mapper. The capacity
   * of 137 equals the number of put calls below, so the array does not grow while the static block
   * runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(137);

  static {
    // Internal numbers are consecutive from 1 with no gaps, and each must equal the case label in
    // the switch method that covers its block of 50. Number 1 lands in internalGetViewDataBinding0
    // because (1 - 1) / 50 = 0. If two R.layout constants were given the same number, both would
    // reach the same case and be checked against one tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epg_settings, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epg_sub_page_header, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epg_sub_page_title, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fixed_header, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_consumable, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_tv_player, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail_header, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_video, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycler_view, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycler_view_full_navigation_search, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder_settings, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soccer_competition_selection_view, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_form, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadcast_image_card, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_image_title_meta, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_native_ad, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_controller, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_controller_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_mini_controller, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_mini_controller_idle, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_mini_controller_playing, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.competition_header_icon, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_actor_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_broadcast_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_channel_detail, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_channel_detail_header, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_channel_detail_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_channel_list_item, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_action_buttons, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_broadcasts_scroller, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_channel_link, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_description, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_links, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_meta_info, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_mobile_ad, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_persons, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_progress, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_soccer_games, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_title, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_item_trivia, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_show_link, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_detail_trivia_item, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_hero_card, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_highlights_iap_ad_card, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_highlights_switch, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_settings_channel_item, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_subscription_ad_view, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_time_picker, 49);
    // Number 50 is the last one routed to internalGetViewDataBinding0: (50 - 1) / 50 = 49 / 50 = 0
    // in integer division.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_time_picker_day, 50);
    // Number 51 starts the second block: (51 - 1) / 50 = 1, so epg_tipps_card is resolved in
    // internalGetViewDataBinding1, whose first case label is 51. Renumbering across this boundary
    // means moving the case to the other method as well.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_tipps_card, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_top10_card, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg_channel_list, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg_list, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_stream_channel_page, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_stream_controls, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_stream_settings_sheet, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_tv_channel_selection, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_tv_player, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_tv_status, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livestream_channels, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myteam_next_game_pager, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myteam_team_selection, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soccer_gamedays, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soccer_schedule, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_active_plan_card, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_info_sheet, 68);
    // The double underscore is part of the layout name and must appear the same way in the R
    // constant, the tag string in case 69 and the key in InnerLayoutIdLookup. Otherwise the
    // lookups no longer line up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_info_sheet__scene_error, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_info_sheet__scene_product_info, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_info_sheet__scene_success, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_legal_text, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_login_card, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_plan_ad_view, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_plan_card, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_section_headline, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iap_sync_purchases_card, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_team_detail, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_text, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_ticker, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myteam_next_game_pager, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myteam_selection_competition, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myteam_selection_header, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myteam_selection_team, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_broadcast, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_broadcast_live, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_channel, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_show, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_comment, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_own_comment, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_banner, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_channel_icon, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_stream_settings_sheet_item, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestream_channel_card, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.livestream_channels_subscription_ad_card, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_banner, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_epg, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_epg_detail, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_epg_tipps, 99);
    // Number 100 still routes to internalGetViewDataBinding1, since (100 - 1) / 50 = 99 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_livestream_channel, 100);
    // Number 101 opens the third block: (101 - 1) / 50 = 2, so reminder_settings_broadcast_item is
    // handled by internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_settings_broadcast_item, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_settings_soccer_game_item, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_settings_soccer_team_item, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminder_settings_soccer_top_news_item, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_checkin_card, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_checkin_scene_result, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_checkin_scene_voting, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_competition_filter_item, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_competition_group_header, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_competition_header, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_competition_item, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_competition_table_header, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_competition_table_item, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_date_title, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_game_event_item, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_game_highlights_header, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_game_item, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_game_lineup_item, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_game_lineup_position_header, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_game_penalty_item, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_gameday_header, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_highlights_card, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_lineup_card, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_livetv_link, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_livetv_overlay_link, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_news_card_article, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_news_card_video, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_news_video_item, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_pregame_report, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_table_link, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_team_push_item, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_team_score, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.soccer_tv_stream_item, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_form, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_channel_broadcast_link, 136);
    // 137 is the highest number, and (137 - 1) / 50 = 2. A new layout numbered 138 would need a
    // matching case in internalGetViewDataBinding2, or getDataBinder would return null for it. A
    // number of 151 or more would give methodIndex 3, which getDataBinder's switch has no branch
    // for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_comment_creation, 137);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only its layout's exact tag
   * strings, and a matching number with any other tag throws IllegalArgumentException naming the
   * layout and the received tag. A number without a case here leaves the switch and returns null,
   * which getDataBinder passes on unchanged. The tag is never null on entry, because the only
   * caller rejects a null tag first.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case body ends in either return or throw, so no case falls through into the next. The
    // braces only scope each branch.
    switch(internalId) {
      case  1: {
        // The literal is the receiver of equals, so a tag of any non-String type compares false
        // instead of failing with a cast. The match is exact: a tag of
        // "layout/activity_epg_settings_1" or "layout-sw600dp/activity_epg_settings_0" does not
        // match and reaches the throw, because this layout accepts only one form.
        if ("layout/activity_epg_settings_0".equals(tag)) {
          // The component and view go straight to the binding constructor. This mapper neither
          // stores nor inspects the component, and each successful call creates a new binding
          // object.
          return new ActivityEpgSettingsBindingImpl(component, view);
        }
        // String concatenation calls toString on the tag to build this message. The tag cannot be
        // null here, so the message always shows the value that failed to match.
        throw new IllegalArgumentException("The tag for activity_epg_settings is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_epg_sub_page_header_0".equals(tag)) {
          return new ActivityEpgSubPageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_epg_sub_page_header is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_epg_sub_page_title_0".equals(tag)) {
          return new ActivityEpgSubPageTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_epg_sub_page_title is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_fixed_header_0".equals(tag)) {
          return new ActivityFixedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fixed_header is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_iap_consumable_0".equals(tag)) {
          return new ActivityIapConsumableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iap_consumable is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_live_tv_player_0".equals(tag)) {
          return new ActivityLiveTvPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_tv_player is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new ActivityNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_news_detail_header_0".equals(tag)) {
          return new ActivityNewsDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail_header is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_news_video_0".equals(tag)) {
          return new ActivityNewsVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_video is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_recycler_view_0".equals(tag)) {
          return new ActivityRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_recycler_view_full_navigation_search_0".equals(tag)) {
          return new ActivityRecyclerViewFullNavigationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recycler_view_full_navigation_search is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_reminder_settings_0".equals(tag)) {
          return new ActivityReminderSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reminder_settings is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_soccer_competition_selection_view_0".equals(tag)) {
          return new ActivitySoccerCompetitionSelectionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_soccer_competition_selection_view is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/auth_form_0".equals(tag)) {
          return new AuthFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_form is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/broadcast_image_card_0".equals(tag)) {
          return new BroadcastImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for broadcast_image_card is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/card_image_title_meta_0".equals(tag)) {
          return new CardImageTitleMetaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_image_title_meta is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/card_native_ad_0".equals(tag)) {
          return new CardNativeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_native_ad is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/cast_controller_0".equals(tag)) {
          return new CastControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_controller is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/cast_controller_item_0".equals(tag)) {
          return new CastControllerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_controller_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/cast_mini_controller_0".equals(tag)) {
          return new CastMiniControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_mini_controller is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/cast_mini_controller_idle_0".equals(tag)) {
          return new CastMiniControllerIdleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_mini_controller_idle is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/cast_mini_controller_playing_0".equals(tag)) {
          return new CastMiniControllerPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cast_mini_controller_playing is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/competition_header_icon_0".equals(tag)) {
          return new CompetitionHeaderIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for competition_header_icon is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/epg_actor_item_0".equals(tag)) {
          return new EpgActorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_actor_item is invalid. Received: " + tag);
      }
      // epg_broadcast_item accepts two tags, one per layout directory, and each builds its own
      // binding class. Both share internal number 25, because getLayoutId maps both tag strings to
      // the same R.layout.epg_broadcast_item.
      case  25: {
        if ("layout/epg_broadcast_item_0".equals(tag)) {
          return new EpgBroadcastItemBindingImpl(component, view);
        }
        // The sw600dp tag selects EpgBroadcastItemBindingSw600dpImpl. Because equals is exact and
        // the two strings differ, at most one of the two tests can succeed, so their order does
        // not affect which class is built.
        if ("layout-sw600dp/epg_broadcast_item_0".equals(tag)) {
          return new EpgBroadcastItemBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_broadcast_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/epg_channel_detail_0".equals(tag)) {
          return new EpgChannelDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_channel_detail is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/epg_channel_detail_header_0".equals(tag)) {
          return new EpgChannelDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_channel_detail_header is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/epg_channel_detail_item_0".equals(tag)) {
          return new EpgChannelDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_channel_detail_item is invalid. Received: " + tag);
      }
      case  29: {
        // Here the sw600dp string is tested before the plain one, the reverse of case 25. The
        // outcome is the same because the two strings can never both equal one tag.
        if ("layout-sw600dp/epg_channel_list_item_0".equals(tag)) {
          return new EpgChannelListItemBindingSw600dpImpl(component, view);
        }
        if ("layout/epg_channel_list_item_0".equals(tag)) {
          return new EpgChannelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_channel_list_item is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/epg_detail_item_action_buttons_0".equals(tag)) {
          return new EpgDetailItemActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_action_buttons is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/epg_detail_item_broadcasts_scroller_0".equals(tag)) {
          return new EpgDetailItemBroadcastsScrollerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_broadcasts_scroller is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/epg_detail_item_channel_link_0".equals(tag)) {
          return new EpgDetailItemChannelLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_channel_link is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/epg_detail_item_description_0".equals(tag)) {
          return new EpgDetailItemDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_description is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/epg_detail_item_links_0".equals(tag)) {
          return new EpgDetailItemLinksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_links is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/epg_detail_item_meta_info_0".equals(tag)) {
          return new EpgDetailItemMetaInfoBindingImpl(component, view);
        }
        // A tag from the sw600dp directory yields EpgDetailItemMetaInfoBindingSw600dpImpl.
        // Anything other than these two strings still ends in the exception below.
        if ("layout-sw600dp/epg_detail_item_meta_info_0".equals(tag)) {
          return new EpgDetailItemMetaInfoBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_meta_info is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/epg_detail_item_mobile_ad_0".equals(tag)) {
          return new EpgDetailItemMobileAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_mobile_ad is invalid. Received: " + tag);
      }
      case  37: {
        // epg_detail_item_persons is another two-variant layout, with the sw600dp class checked
        // first. The error text names only the base layout, not which directory was expected.
        if ("layout-sw600dp/epg_detail_item_persons_0".equals(tag)) {
          return new EpgDetailItemPersonsBindingSw600dpImpl(component, view);
        }
        if ("layout/epg_detail_item_persons_0".equals(tag)) {
          return new EpgDetailItemPersonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_persons is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/epg_detail_item_progress_0".equals(tag)) {
          return new EpgDetailItemProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_progress is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/epg_detail_item_soccer_games_0".equals(tag)) {
          return new EpgDetailItemSoccerGamesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_soccer_games is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/epg_detail_item_title_0".equals(tag)) {
          return new EpgDetailItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_title is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/epg_detail_item_trivia_0".equals(tag)) {
          return new EpgDetailItemTriviaBindingImpl(component, view);
        }
        // The trivia layout accepts the plain tag or the sw600dp one, and each creates a different
        // binding class over the same view.
        if ("layout-sw600dp/epg_detail_item_trivia_0".equals(tag)) {
          return new EpgDetailItemTriviaBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_item_trivia is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/epg_detail_show_link_0".equals(tag)) {
          return new EpgDetailShowLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_show_link is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/epg_detail_trivia_item_0".equals(tag)) {
          return new EpgDetailTriviaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_detail_trivia_item is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/epg_hero_card_0".equals(tag)) {
          return new EpgHeroCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_hero_card is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/epg_highlights_iap_ad_card_0".equals(tag)) {
          return new EpgHighlightsIapAdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_highlights_iap_ad_card is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/epg_highlights_switch_0".equals(tag)) {
          return new EpgHighlightsSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_highlights_switch is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/epg_settings_channel_item_0".equals(tag)) {
          return new EpgSettingsChannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_settings_channel_item is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/epg_subscription_ad_view_0".equals(tag)) {
          return new EpgSubscriptionAdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_subscription_ad_view is invalid. Received: " + tag);
      }
      case  49: {
        // epg_time_picker is the last two-variant layout in this block. Its sw600dp string is
        // tested first, then the plain one.
        if ("layout-sw600dp/epg_time_picker_0".equals(tag)) {
          return new EpgTimePickerBindingSw600dpImpl(component, view);
        }
        if ("layout/epg_time_picker_0".equals(tag)) {
          return new EpgTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_time_picker is invalid. Received: " + tag);
      }
      case  50: {
        // Number 50 is the final case in this method. The next number, 51, belongs to
        // internalGetViewDataBinding1, so adding a case 51 here would never be reached.
        if ("layout/epg_time_picker_day_0".equals(tag)) {
          return new EpgTimePickerDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_time_picker_day is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch, such as 0 or anything above 50.
    // getDataBinder sends a number here only when (internalId - 1) / 50 is 0, so with positive
    // numbers this line is hit only by ids that lack a case.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 100, with the same exact-tag rule as
   * internalGetViewDataBinding0. Five layouts in this range accept both a plain and an sw600dp
   * tag: numbers 85, 86, 87, 88 and 97. Any number without a case falls out to return null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Case 51 is the first one this method can receive, because (51 - 1) / 50 is the smallest
      // quotient equal to 1.
      case  51: {
        if ("layout/epg_tipps_card_0".equals(tag)) {
          return new EpgTippsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_tipps_card is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/epg_top10_card_0".equals(tag)) {
          return new EpgTop10CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_top10_card is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_epg_channel_list_0".equals(tag)) {
          return new FragmentEpgChannelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epg_channel_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_epg_list_0".equals(tag)) {
          return new FragmentEpgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_epg_list is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_live_stream_channel_page_0".equals(tag)) {
          return new FragmentLiveStreamChannelPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_stream_channel_page is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_live_stream_controls_0".equals(tag)) {
          return new FragmentLiveStreamControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_stream_controls is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_live_stream_settings_sheet_0".equals(tag)) {
          return new FragmentLiveStreamSettingsSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_stream_settings_sheet is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_live_tv_channel_selection_0".equals(tag)) {
          return new FragmentLiveTvChannelSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_channel_selection is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_live_tv_player_0".equals(tag)) {
          return new FragmentLiveTvPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_player is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_live_tv_status_0".equals(tag)) {
          return new FragmentLiveTvStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_tv_status is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_livestream_channels_0".equals(tag)) {
          return new FragmentLivestreamChannelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_livestream_channels is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_myteam_next_game_pager_0".equals(tag)) {
          return new FragmentMyteamNextGamePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myteam_next_game_pager is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_myteam_team_selection_0".equals(tag)) {
          return new FragmentMyteamTeamSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myteam_team_selection is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_recycler_view_0".equals(tag)) {
          return new FragmentRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_soccer_gamedays_0".equals(tag)) {
          return new FragmentSoccerGamedaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_soccer_gamedays is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/fragment_soccer_schedule_0".equals(tag)) {
          return new FragmentSoccerScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_soccer_schedule is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/iap_active_plan_card_0".equals(tag)) {
          return new IapActivePlanCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_active_plan_card is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/iap_info_sheet_0".equals(tag)) {
          return new IapInfoSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_info_sheet is invalid. Received: " + tag);
      }
      // The scene layouts 69 to 71 keep the double underscore in every string that refers to them.
      // A tag written with a single underscore would fail this equals and throw.
      case  69: {
        if ("layout/iap_info_sheet__scene_error_0".equals(tag)) {
          return new IapInfoSheetSceneErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_info_sheet__scene_error is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/iap_info_sheet__scene_product_info_0".equals(tag)) {
          return new IapInfoSheetSceneProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_info_sheet__scene_product_info is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/iap_info_sheet__scene_success_0".equals(tag)) {
          return new IapInfoSheetSceneSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_info_sheet__scene_success is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/iap_legal_text_0".equals(tag)) {
          return new IapLegalTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_legal_text is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/iap_login_card_0".equals(tag)) {
          return new IapLoginCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_login_card is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/iap_plan_ad_view_0".equals(tag)) {
          return new IapPlanAdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_plan_ad_view is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/iap_plan_card_0".equals(tag)) {
          return new IapPlanCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_plan_card is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/iap_section_headline_0".equals(tag)) {
          return new IapSectionHeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_section_headline is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/iap_sync_purchases_card_0".equals(tag)) {
          return new IapSyncPurchasesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iap_sync_purchases_card is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/item_header_team_detail_0".equals(tag)) {
          return new ItemHeaderTeamDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_team_detail is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/item_icon_text_0".equals(tag)) {
          return new ItemIconTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_text is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/item_live_ticker_0".equals(tag)) {
          return new ItemLiveTickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_ticker is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/item_myteam_next_game_pager_0".equals(tag)) {
          return new ItemMyteamNextGamePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myteam_next_game_pager is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/item_myteam_selection_competition_0".equals(tag)) {
          return new ItemMyteamSelectionCompetitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myteam_selection_competition is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/item_myteam_selection_header_0".equals(tag)) {
          return new ItemMyteamSelectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myteam_selection_header is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_myteam_selection_team_0".equals(tag)) {
          return new ItemMyteamSelectionTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myteam_selection_team is invalid. Received: " + tag);
      }
      case  85: {
        // The search result layouts 85 to 88 each have an sw600dp variant. For broadcast the
        // sw600dp string is compared first, and either match returns immediately.
        if ("layout-sw600dp/item_search_result_broadcast_0".equals(tag)) {
          return new ItemSearchResultBroadcastBindingSw600dpImpl(component, view);
        }
        if ("layout/item_search_result_broadcast_0".equals(tag)) {
          return new ItemSearchResultBroadcastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_broadcast is invalid. Received: " + tag);
      }
      case  86: {
        // For broadcast_live the plain tag is checked first. The order differs from case 85 but
        // cannot change the result, since only an exact string match returns.
        if ("layout/item_search_result_broadcast_live_0".equals(tag)) {
          return new ItemSearchResultBroadcastLiveBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_search_result_broadcast_live_0".equals(tag)) {
          return new ItemSearchResultBroadcastLiveBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_broadcast_live is invalid. Received: " + tag);
      }
      case  87: {
        // item_search_result_channel: the sw600dp binding is tried before the plain one, and
        // neither string is a prefix test.
        if ("layout-sw600dp/item_search_result_channel_0".equals(tag)) {
          return new ItemSearchResultChannelBindingSw600dpImpl(component, view);
        }
        if ("layout/item_search_result_channel_0".equals(tag)) {
          return new ItemSearchResultChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_channel is invalid. Received: " + tag);
      }
      case  88: {
        // item_search_result_show: the plain binding comes first and the sw600dp binding second.
        // The message below is raised only when the tag equals neither.
        if ("layout/item_search_result_show_0".equals(tag)) {
          return new ItemSearchResultShowBindingImpl(component, view);
        }
        if ("layout-sw600dp/item_search_result_show_0".equals(tag)) {
          return new ItemSearchResultShowBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_show is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_user_comment_0".equals(tag)) {
          return new ItemUserCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comment is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/item_user_own_comment_0".equals(tag)) {
          return new ItemUserOwnCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_own_comment is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/list_item_banner_0".equals(tag)) {
          return new ListItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_banner is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/list_item_channel_icon_0".equals(tag)) {
          return new ListItemChannelIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_channel_icon is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/live_stream_settings_sheet_item_0".equals(tag)) {
          return new LiveStreamSettingsSheetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_stream_settings_sheet_item is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/livestream_channel_card_0".equals(tag)) {
          return new LivestreamChannelCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestream_channel_card is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/livestream_channels_subscription_ad_card_0".equals(tag)) {
          return new LivestreamChannelsSubscriptionAdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for livestream_channels_subscription_ad_card is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/native_ad_banner_0".equals(tag)) {
          return new NativeAdBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_ad_banner is invalid. Received: " + tag);
      }
      case  97: {
        // native_ad_epg is the last two-variant layout in this method.
        // "layout-sw600dp/native_ad_epg_0" builds NativeAdEpgBindingSw600dpImpl, and
        // "layout/native_ad_epg_0" builds NativeAdEpgBindingImpl.
        if ("layout-sw600dp/native_ad_epg_0".equals(tag)) {
          return new NativeAdEpgBindingSw600dpImpl(component, view);
        }
        if ("layout/native_ad_epg_0".equals(tag)) {
          return new NativeAdEpgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_ad_epg is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/native_ad_epg_detail_0".equals(tag)) {
          return new NativeAdEpgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_ad_epg_detail is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/native_ad_epg_tipps_0".equals(tag)) {
          return new NativeAdEpgTippsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_ad_epg_tipps is invalid. Received: " + tag);
      }
      // Number 100 is the upper edge of this method's block. 101 goes to
      // internalGetViewDataBinding2, because (101 - 1) / 50 = 2.
      case  100: {
        if ("layout/native_ad_livestream_channel_0".equals(tag)) {
          return new NativeAdLivestreamChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_ad_livestream_channel is invalid. Received: " + tag);
      }
    }
    // Hit only for numbers without a case in 51 to 100. Given the routing in getDataBinder, that
    // happens only if a number in this range has no case.
    return null;
  }

  /**
   * Builds the binding for internal numbers 101 to 137. Every layout in this block has a single
   * accepted tag, and a mismatch throws IllegalArgumentException with the received value. Numbers
   * 138 to 150 would also be routed here but have no case, so they return null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // The first case of the third block. Its only accepted tag is the plain "layout/" form, with
      // no sw600dp alternative.
      case  101: {
        if ("layout/reminder_settings_broadcast_item_0".equals(tag)) {
          return new ReminderSettingsBroadcastItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_settings_broadcast_item is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/reminder_settings_soccer_game_item_0".equals(tag)) {
          return new ReminderSettingsSoccerGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_settings_soccer_game_item is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/reminder_settings_soccer_team_item_0".equals(tag)) {
          return new ReminderSettingsSoccerTeamItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_settings_soccer_team_item is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/reminder_settings_soccer_top_news_item_0".equals(tag)) {
          return new ReminderSettingsSoccerTopNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_settings_soccer_top_news_item is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/search_results_0".equals(tag)) {
          return new SearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/soccer_checkin_card_0".equals(tag)) {
          return new SoccerCheckinCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_checkin_card is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/soccer_checkin_scene_result_0".equals(tag)) {
          return new SoccerCheckinSceneResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_checkin_scene_result is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/soccer_checkin_scene_voting_0".equals(tag)) {
          return new SoccerCheckinSceneVotingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_checkin_scene_voting is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/soccer_competition_filter_item_0".equals(tag)) {
          return new SoccerCompetitionFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_competition_filter_item is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/soccer_competition_group_header_0".equals(tag)) {
          return new SoccerCompetitionGroupHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_competition_group_header is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/soccer_competition_header_0".equals(tag)) {
          return new SoccerCompetitionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_competition_header is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/soccer_competition_item_0".equals(tag)) {
          return new SoccerCompetitionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_competition_item is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/soccer_competition_table_header_0".equals(tag)) {
          return new SoccerCompetitionTableHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_competition_table_header is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/soccer_competition_table_item_0".equals(tag)) {
          return new SoccerCompetitionTableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_competition_table_item is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/soccer_date_title_0".equals(tag)) {
          return new SoccerDateTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_date_title is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/soccer_game_event_item_0".equals(tag)) {
          return new SoccerGameEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_game_event_item is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/soccer_game_highlights_header_0".equals(tag)) {
          return new SoccerGameHighlightsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_game_highlights_header is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/soccer_game_item_0".equals(tag)) {
          return new SoccerGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_game_item is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/soccer_game_lineup_item_0".equals(tag)) {
          return new SoccerGameLineupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_game_lineup_item is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/soccer_game_lineup_position_header_0".equals(tag)) {
          return new SoccerGameLineupPositionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_game_lineup_position_header is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/soccer_game_penalty_item_0".equals(tag)) {
          return new SoccerGamePenaltyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_game_penalty_item is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/soccer_gameday_header_0".equals(tag)) {
          return new SoccerGamedayHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_gameday_header is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/soccer_highlights_card_0".equals(tag)) {
          return new SoccerHighlightsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_highlights_card is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/soccer_lineup_card_0".equals(tag)) {
          return new SoccerLineupCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_lineup_card is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/soccer_livetv_link_0".equals(tag)) {
          return new SoccerLivetvLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_livetv_link is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/soccer_livetv_overlay_link_0".equals(tag)) {
          return new SoccerLivetvOverlayLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_livetv_overlay_link is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/soccer_news_card_article_0".equals(tag)) {
          return new SoccerNewsCardArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_news_card_article is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/soccer_news_card_video_0".equals(tag)) {
          return new SoccerNewsCardVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_news_card_video is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/soccer_news_video_item_0".equals(tag)) {
          return new SoccerNewsVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_news_video_item is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/soccer_pregame_report_0".equals(tag)) {
          return new SoccerPregameReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_pregame_report is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/soccer_table_link_0".equals(tag)) {
          return new SoccerTableLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_table_link is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/soccer_team_push_item_0".equals(tag)) {
          return new SoccerTeamPushItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_team_push_item is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/soccer_team_score_0".equals(tag)) {
          return new SoccerTeamScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_team_score is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/soccer_tv_stream_item_0".equals(tag)) {
          return new SoccerTvStreamItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for soccer_tv_stream_item is invalid. Received: " + tag);
      }
      // support_form follows the same single-tag pattern. A view inflated with any other tag
      // throws rather than returning a partially matching binding.
      case  135: {
        if ("layout/support_form_0".equals(tag)) {
          return new SupportFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for support_form is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/tv_channel_broadcast_link_0".equals(tag)) {
          return new TvChannelBroadcastLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tv_channel_broadcast_link is invalid. Received: " + tag);
      }
      // 137 is the last case, matching the last put in the static block. The two must be kept in
      // step when layouts are added or removed.
      case  137: {
        if ("layout/user_comment_creation_0".equals(tag)) {
          return new UserCommentCreationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_comment_creation is invalid. Received: " + tag);
      }
    }
    // Returned for numbers without a case in this method. Among the numbers routed here, that is
    // 138 to 150, none of which the static table currently produces.
    return null;
  }

  /**
   * Resolves one root view to its binding. The layout id is translated to an internal number, the
   * tag is required, and the number is routed to the switch method for its block of 50. Returns
   * null when the layout id is not in the table or when the routed method has no case. It throws
   * RuntimeException for a known layout whose view has no tag, and IllegalArgumentException from
   * the switch method for a tag that does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from INTERNAL_LAYOUT_ID_LOOKUP comes back as 0, the default of
    // SparseIntArray.get, and the positivity test below turns that into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers proceed. For an unknown layout the method returns null rather than
    // throwing, and the view's tag is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once, before routing, so the null check below covers every layout in one
      // place instead of in each case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag and a wrong tag fail differently. This path throws a plain
        // RuntimeException with a fixed message, while a present but unmatched tag throws
        // IllegalArgumentException from the switch method, with the layout name and tag in the
        // message.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into chunks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Examples: internal number 25 gives (25 - 1) / 50 = 0, number 86 gives 85 / 50 = 1, and
      // number 137 gives 136 / 50 = 2. The switch has no default, so a methodIndex of 3 or more,
      // which would need a number above 150, falls through to return null without reading the tag
      // again.
      switch(methodIndex) {
        case 0: {
          // Each switch method receives the internal number, not layoutId, because its case labels
          // are 1 to 137. Passing the raw resource id would match no case and return null.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached both for layouts outside the table and when the routed switch method returns
    // nothing, so null here does not tell those two cases apart.
    return null;
  }

  /**
   * Handles layouts bound over several root views. A null or empty array returns null at once. For
   * a layout in the table, only the first view's tag is read, and the method throws if that tag is
   * null. In every other case, known layout or not, it returns null, since no layout in this
   * mapper builds a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot be indexed out of range. A non-empty array whose
    // first element is null still reaches views[0].getTag() and throws NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and only when the layout is known. The tags of the
      // remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that passes the checks ends here, so a caller gets either an exception or null
    // from this overload, never a binding.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout id. The plain and the sw600dp tag of a layout give the
   * same id: "layout/native_ad_epg_0" and "layout-sw600dp/native_ad_epg_0" both return
   * R.layout.native_ad_epg. Null and unrecognised tags both return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched, so a null tag never triggers loading of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer. The
    // 148-entry map is therefore built on the first non-null lookup, not when the outer class
    // loads, and the JVM's class initialization runs it only once even under concurrent first
    // calls.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing a missing entry directly
    // would throw NullPointerException. 0 serves as the not-found value since Android does not use
    // 0 as a resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a numeric id: 141 gives "title" and 0 gives "_all". An
   * id outside the table, such as 176 or a negative number, returns null, because SparseArray.get
   * yields null for keys that were never put.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills all its entries. Later calls only
    // perform a binary search over the sorted keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, holding a fresh instance of the base adapters
   * mapper from the androidx data binding library. The list is a mutable ArrayList created per
   * call, so changes a caller makes to it do not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. It sits in its own static nested class so
   * that the table is filled by that class's static initializer, which the JVM runs only on first
   * access to sKeys, and then only once.
   */
  private static class InnerBrLookup {
    /**
     * 177 is only an initial size for the backing arrays. The entries use keys 0 through 175, one
     * each, 176 in all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(177);

    static {
      // Key 0 maps to "_all", and the remaining keys run from 1 without gaps. Since keys are put
      // in ascending order, each put lands at the end of SparseArray's sorted key array and no
      // existing entry is shifted.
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
      // The numbering follows no order of the names, so a name's id cannot be derived and has to
      // be read from this table.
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
      // person3, person2 and person1 have ids 166, 168 and 169 respectively, which shows again
      // that ids are not ordered by name. A reverse lookup from name to id would need a full scan
      // of this table.
      sKeys.put(167, "onPlanSelected");
      sKeys.put(168, "person2");
      sKeys.put(169, "person1");
      sKeys.put(170, "actionIconSrc");
      sKeys.put(171, "location");
      sKeys.put(172, "hasConsumables");
      sKeys.put(173, "time");
      sKeys.put(174, "newsAgeTextFormatter");
      // 175 is the highest key, and convertBrIdToString returns null for any id above it.
      sKeys.put(175, "hasSubtitleTracks");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId, loaded lazily like InnerBrLookup. It holds
   * 148 entries: one per layout number 1 to 137, plus a second, sw600dp-prefixed key for each of
   * the 11 layouts that also have an sw600dp binding class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 148 up to a power of two, 256. At the default load
     * factor of 0.75 the resize threshold is 192, so all 148 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

    static {
      // The keys are exactly the strings that the switch methods compare against. A tag that
      // getLayoutId resolves is therefore accepted by getDataBinder for the same layout, and the
      // two lists must be edited together.
      sKeys.put("layout/activity_epg_settings_0", R.layout.activity_epg_settings);
      sKeys.put("layout/activity_epg_sub_page_header_0", R.layout.activity_epg_sub_page_header);
      sKeys.put("layout/activity_epg_sub_page_title_0", R.layout.activity_epg_sub_page_title);
      sKeys.put("layout/activity_fixed_header_0", R.layout.activity_fixed_header);
      sKeys.put("layout/activity_iap_consumable_0", R.layout.activity_iap_consumable);
      sKeys.put("layout/activity_live_tv_player_0", R.layout.activity_live_tv_player);
      sKeys.put("layout/activity_news_detail_0", R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_detail_header_0", R.layout.activity_news_detail_header);
      sKeys.put("layout/activity_news_video_0", R.layout.activity_news_video);
      sKeys.put("layout/activity_recycler_view_0", R.layout.activity_recycler_view);
      sKeys.put("layout/activity_recycler_view_full_navigation_search_0", R.layout.activity_recycler_view_full_navigation_search);
      sKeys.put("layout/activity_reminder_settings_0", R.layout.activity_reminder_settings);
      sKeys.put("layout/activity_soccer_competition_selection_view_0", R.layout.activity_soccer_competition_selection_view);
      sKeys.put("layout/auth_form_0", R.layout.auth_form);
      sKeys.put("layout/broadcast_image_card_0", R.layout.broadcast_image_card);
      sKeys.put("layout/card_image_title_meta_0", R.layout.card_image_title_meta);
      sKeys.put("layout/card_native_ad_0", R.layout.card_native_ad);
      sKeys.put("layout/cast_controller_0", R.layout.cast_controller);
      sKeys.put("layout/cast_controller_item_0", R.layout.cast_controller_item);
      sKeys.put("layout/cast_mini_controller_0", R.layout.cast_mini_controller);
      sKeys.put("layout/cast_mini_controller_idle_0", R.layout.cast_mini_controller_idle);
      sKeys.put("layout/cast_mini_controller_playing_0", R.layout.cast_mini_controller_playing);
      sKeys.put("layout/competition_header_icon_0", R.layout.competition_header_icon);
      sKeys.put("layout/epg_actor_item_0", R.layout.epg_actor_item);
      sKeys.put("layout/epg_broadcast_item_0", R.layout.epg_broadcast_item);
      // A second key for the same resource id. HashMap keeps both because the keys differ, whereas
      // putting the same key twice would replace the earlier value.
      sKeys.put("layout-sw600dp/epg_broadcast_item_0", R.layout.epg_broadcast_item);
      sKeys.put("layout/epg_channel_detail_0", R.layout.epg_channel_detail);
      sKeys.put("layout/epg_channel_detail_header_0", R.layout.epg_channel_detail_header);
      sKeys.put("layout/epg_channel_detail_item_0", R.layout.epg_channel_detail_item);
      // The sw600dp key is put before the plain one here. Insertion order does not affect a
      // HashMap lookup, so either order gives the same result.
      sKeys.put("layout-sw600dp/epg_channel_list_item_0", R.layout.epg_channel_list_item);
      sKeys.put("layout/epg_channel_list_item_0", R.layout.epg_channel_list_item);
      sKeys.put("layout/epg_detail_item_action_buttons_0", R.layout.epg_detail_item_action_buttons);
      sKeys.put("layout/epg_detail_item_broadcasts_scroller_0", R.layout.epg_detail_item_broadcasts_scroller);
      sKeys.put("layout/epg_detail_item_channel_link_0", R.layout.epg_detail_item_channel_link);
      sKeys.put("layout/epg_detail_item_description_0", R.layout.epg_detail_item_description);
      sKeys.put("layout/epg_detail_item_links_0", R.layout.epg_detail_item_links);
      sKeys.put("layout/epg_detail_item_meta_info_0", R.layout.epg_detail_item_meta_info);
      sKeys.put("layout-sw600dp/epg_detail_item_meta_info_0", R.layout.epg_detail_item_meta_info);
      sKeys.put("layout/epg_detail_item_mobile_ad_0", R.layout.epg_detail_item_mobile_ad);
      sKeys.put("layout-sw600dp/epg_detail_item_persons_0", R.layout.epg_detail_item_persons);
      sKeys.put("layout/epg_detail_item_persons_0", R.layout.epg_detail_item_persons);
      sKeys.put("layout/epg_detail_item_progress_0", R.layout.epg_detail_item_progress);
      sKeys.put("layout/epg_detail_item_soccer_games_0", R.layout.epg_detail_item_soccer_games);
      sKeys.put("layout/epg_detail_item_title_0", R.layout.epg_detail_item_title);
      sKeys.put("layout/epg_detail_item_trivia_0", R.layout.epg_detail_item_trivia);
      sKeys.put("layout-sw600dp/epg_detail_item_trivia_0", R.layout.epg_detail_item_trivia);
      sKeys.put("layout/epg_detail_show_link_0", R.layout.epg_detail_show_link);
      sKeys.put("layout/epg_detail_trivia_item_0", R.layout.epg_detail_trivia_item);
      sKeys.put("layout/epg_hero_card_0", R.layout.epg_hero_card);
      sKeys.put("layout/epg_highlights_iap_ad_card_0", R.layout.epg_highlights_iap_ad_card);
      sKeys.put("layout/epg_highlights_switch_0", R.layout.epg_highlights_switch);
      sKeys.put("layout/epg_settings_channel_item_0", R.layout.epg_settings_channel_item);
      sKeys.put("layout/epg_subscription_ad_view_0", R.layout.epg_subscription_ad_view);
      sKeys.put("layout-sw600dp/epg_time_picker_0", R.layout.epg_time_picker);
      sKeys.put("layout/epg_time_picker_0", R.layout.epg_time_picker);
      sKeys.put("layout/epg_time_picker_day_0", R.layout.epg_time_picker_day);
      sKeys.put("layout/epg_tipps_card_0", R.layout.epg_tipps_card);
      sKeys.put("layout/epg_top10_card_0", R.layout.epg_top10_card);
      sKeys.put("layout/fragment_epg_channel_list_0", R.layout.fragment_epg_channel_list);
      sKeys.put("layout/fragment_epg_list_0", R.layout.fragment_epg_list);
      sKeys.put("layout/fragment_live_stream_channel_page_0", R.layout.fragment_live_stream_channel_page);
      sKeys.put("layout/fragment_live_stream_controls_0", R.layout.fragment_live_stream_controls);
      sKeys.put("layout/fragment_live_stream_settings_sheet_0", R.layout.fragment_live_stream_settings_sheet);
      sKeys.put("layout/fragment_live_tv_channel_selection_0", R.layout.fragment_live_tv_channel_selection);
      sKeys.put("layout/fragment_live_tv_player_0", R.layout.fragment_live_tv_player);
      sKeys.put("layout/fragment_live_tv_status_0", R.layout.fragment_live_tv_status);
      sKeys.put("layout/fragment_livestream_channels_0", R.layout.fragment_livestream_channels);
      sKeys.put("layout/fragment_myteam_next_game_pager_0", R.layout.fragment_myteam_next_game_pager);
      sKeys.put("layout/fragment_myteam_team_selection_0", R.layout.fragment_myteam_team_selection);
      sKeys.put("layout/fragment_recycler_view_0", R.layout.fragment_recycler_view);
      sKeys.put("layout/fragment_soccer_gamedays_0", R.layout.fragment_soccer_gamedays);
      sKeys.put("layout/fragment_soccer_schedule_0", R.layout.fragment_soccer_schedule);
      sKeys.put("layout/iap_active_plan_card_0", R.layout.iap_active_plan_card);
      sKeys.put("layout/iap_info_sheet_0", R.layout.iap_info_sheet);
      sKeys.put("layout/iap_info_sheet__scene_error_0", R.layout.iap_info_sheet__scene_error);
      sKeys.put("layout/iap_info_sheet__scene_product_info_0", R.layout.iap_info_sheet__scene_product_info);
      sKeys.put("layout/iap_info_sheet__scene_success_0", R.layout.iap_info_sheet__scene_success);
      sKeys.put("layout/iap_legal_text_0", R.layout.iap_legal_text);
      sKeys.put("layout/iap_login_card_0", R.layout.iap_login_card);
      sKeys.put("layout/iap_plan_ad_view_0", R.layout.iap_plan_ad_view);
      sKeys.put("layout/iap_plan_card_0", R.layout.iap_plan_card);
      sKeys.put("layout/iap_section_headline_0", R.layout.iap_section_headline);
      sKeys.put("layout/iap_sync_purchases_card_0", R.layout.iap_sync_purchases_card);
      sKeys.put("layout/item_header_team_detail_0", R.layout.item_header_team_detail);
      sKeys.put("layout/item_icon_text_0", R.layout.item_icon_text);
      sKeys.put("layout/item_live_ticker_0", R.layout.item_live_ticker);
      sKeys.put("layout/item_myteam_next_game_pager_0", R.layout.item_myteam_next_game_pager);
      sKeys.put("layout/item_myteam_selection_competition_0", R.layout.item_myteam_selection_competition);
      sKeys.put("layout/item_myteam_selection_header_0", R.layout.item_myteam_selection_header);
      sKeys.put("layout/item_myteam_selection_team_0", R.layout.item_myteam_selection_team);
      sKeys.put("layout-sw600dp/item_search_result_broadcast_0", R.layout.item_search_result_broadcast);
      sKeys.put("layout/item_search_result_broadcast_0", R.layout.item_search_result_broadcast);
      sKeys.put("layout/item_search_result_broadcast_live_0", R.layout.item_search_result_broadcast_live);
      sKeys.put("layout-sw600dp/item_search_result_broadcast_live_0", R.layout.item_search_result_broadcast_live);
      sKeys.put("layout-sw600dp/item_search_result_channel_0", R.layout.item_search_result_channel);
      sKeys.put("layout/item_search_result_channel_0", R.layout.item_search_result_channel);
      sKeys.put("layout/item_search_result_show_0", R.layout.item_search_result_show);
      sKeys.put("layout-sw600dp/item_search_result_show_0", R.layout.item_search_result_show);
      sKeys.put("layout/item_user_comment_0", R.layout.item_user_comment);
      sKeys.put("layout/item_user_own_comment_0", R.layout.item_user_own_comment);
      sKeys.put("layout/list_item_banner_0", R.layout.list_item_banner);
      sKeys.put("layout/list_item_channel_icon_0", R.layout.list_item_channel_icon);
      sKeys.put("layout/live_stream_settings_sheet_item_0", R.layout.live_stream_settings_sheet_item);
      sKeys.put("layout/livestream_channel_card_0", R.layout.livestream_channel_card);
      sKeys.put("layout/livestream_channels_subscription_ad_card_0", R.layout.livestream_channels_subscription_ad_card);
      sKeys.put("layout/native_ad_banner_0", R.layout.native_ad_banner);
      // native_ad_epg again has two keys resolving to one resource id, matching the two accepted
      // tags in case 97.
      sKeys.put("layout-sw600dp/native_ad_epg_0", R.layout.native_ad_epg);
      sKeys.put("layout/native_ad_epg_0", R.layout.native_ad_epg);
      sKeys.put("layout/native_ad_epg_detail_0", R.layout.native_ad_epg_detail);
      sKeys.put("layout/native_ad_epg_tipps_0", R.layout.native_ad_epg_tipps);
      sKeys.put("layout/native_ad_livestream_channel_0", R.layout.native_ad_livestream_channel);
      // The entries from here to the end correspond to internal numbers 101 to 137, which are
      // routed to internalGetViewDataBinding2. Each has only the plain "layout/" key.
      sKeys.put("layout/reminder_settings_broadcast_item_0", R.layout.reminder_settings_broadcast_item);
      sKeys.put("layout/reminder_settings_soccer_game_item_0", R.layout.reminder_settings_soccer_game_item);
      sKeys.put("layout/reminder_settings_soccer_team_item_0", R.layout.reminder_settings_soccer_team_item);
      sKeys.put("layout/reminder_settings_soccer_top_news_item_0", R.layout.reminder_settings_soccer_top_news_item);
      sKeys.put("layout/search_results_0", R.layout.search_results);
      sKeys.put("layout/soccer_checkin_card_0", R.layout.soccer_checkin_card);
      sKeys.put("layout/soccer_checkin_scene_result_0", R.layout.soccer_checkin_scene_result);
      sKeys.put("layout/soccer_checkin_scene_voting_0", R.layout.soccer_checkin_scene_voting);
      sKeys.put("layout/soccer_competition_filter_item_0", R.layout.soccer_competition_filter_item);
      sKeys.put("layout/soccer_competition_group_header_0", R.layout.soccer_competition_group_header);
      sKeys.put("layout/soccer_competition_header_0", R.layout.soccer_competition_header);
      sKeys.put("layout/soccer_competition_item_0", R.layout.soccer_competition_item);
      sKeys.put("layout/soccer_competition_table_header_0", R.layout.soccer_competition_table_header);
      sKeys.put("layout/soccer_competition_table_item_0", R.layout.soccer_competition_table_item);
      sKeys.put("layout/soccer_date_title_0", R.layout.soccer_date_title);
      sKeys.put("layout/soccer_game_event_item_0", R.layout.soccer_game_event_item);
      sKeys.put("layout/soccer_game_highlights_header_0", R.layout.soccer_game_highlights_header);
      sKeys.put("layout/soccer_game_item_0", R.layout.soccer_game_item);
      sKeys.put("layout/soccer_game_lineup_item_0", R.layout.soccer_game_lineup_item);
      sKeys.put("layout/soccer_game_lineup_position_header_0", R.layout.soccer_game_lineup_position_header);
      sKeys.put("layout/soccer_game_penalty_item_0", R.layout.soccer_game_penalty_item);
      sKeys.put("layout/soccer_gameday_header_0", R.layout.soccer_gameday_header);
      sKeys.put("layout/soccer_highlights_card_0", R.layout.soccer_highlights_card);
      sKeys.put("layout/soccer_lineup_card_0", R.layout.soccer_lineup_card);
      sKeys.put("layout/soccer_livetv_link_0", R.layout.soccer_livetv_link);
      sKeys.put("layout/soccer_livetv_overlay_link_0", R.layout.soccer_livetv_overlay_link);
      sKeys.put("layout/soccer_news_card_article_0", R.layout.soccer_news_card_article);
      sKeys.put("layout/soccer_news_card_video_0", R.layout.soccer_news_card_video);
      sKeys.put("layout/soccer_news_video_item_0", R.layout.soccer_news_video_item);
      sKeys.put("layout/soccer_pregame_report_0", R.layout.soccer_pregame_report);
      sKeys.put("layout/soccer_table_link_0", R.layout.soccer_table_link);
      sKeys.put("layout/soccer_team_push_item_0", R.layout.soccer_team_push_item);
      sKeys.put("layout/soccer_team_score_0", R.layout.soccer_team_score);
      sKeys.put("layout/soccer_tv_stream_item_0", R.layout.soccer_tv_stream_item);
      sKeys.put("layout/support_form_0", R.layout.support_form);
      sKeys.put("layout/tv_channel_broadcast_link_0", R.layout.tv_channel_broadcast_link);
      // The last entry. Its tag string is the same one case 137 checks, so the two resolve
      // consistently.
      sKeys.put("layout/user_comment_creation_0", R.layout.user_comment_creation);
    }
  }
}
