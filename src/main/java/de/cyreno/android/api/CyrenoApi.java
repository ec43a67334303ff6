/*
 * Declares the backend's HTTP endpoints as one Retrofit interface. Each method maps a relative
 * path and an HTTP verb to a typed response that arrives asynchronously as a java8.util
 * CompletableFuture. Argument annotations decide whether a value becomes a query parameter, a form
 * field, a path segment or a multipart part. Paths have no leading slash, so they resolve against
 * the base URL the Retrofit instance is built with. Many methods also carry the marker annotations
 * @AddUUID, @AddAppId and @AddSignature, which Retrofit's own request building does not act on.
 */
package de.cyreno.android.api;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.middleware.AddAppId;
import de.cyreno.android.api.middleware.AddSignature;
import de.cyreno.android.api.middleware.AddUUID;
import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.api.models.ApiModel;
import de.cyreno.android.api.models.ApiSession;
import de.cyreno.android.api.models.AppConfig;
import de.cyreno.android.api.models.AvatarUploadResponse;
import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.BroadcastTipps;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Comment;
import de.cyreno.android.api.models.CommentReportReason;
import de.cyreno.android.api.models.IapAd;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.api.models.LiveStream;
import de.cyreno.android.api.models.LiveTvPermission;
import de.cyreno.android.api.models.LiveTvSession;
import de.cyreno.android.api.models.LoginResponse;
import de.cyreno.android.api.models.LogoutResponse;
import de.cyreno.android.api.models.NewsEntry;
import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.Ping;
import de.cyreno.android.api.models.PushDevice;
import de.cyreno.android.api.models.PushSubscription;
import de.cyreno.android.api.models.QualitySetting;
import de.cyreno.android.api.models.SavedPurchase;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerGameLink;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.api.models.UserSettings;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

import okhttp3.MultipartBody;

import org.joda.time.DateTime;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CyrenoApi {

	/*
	Older API's:
	 - They are located under "api/"

	Newer API's:
	 - They are located under "1/" or "1.1/"
	 - Methods:
	     GET  should be used to query stuff
	     POST should be used to create stuff
	     PUT  should be used to update stuff
	     DELETE should be used to delete stuff
	 */

	// Authentication

	@GET("api/login")
	@AddUUID
	CompletableFuture<LoginResponse> login(@Query("login") String username, @Query("pass") String password);

	@GET("api/logout")
	CompletableFuture<LogoutResponse> logout();

    @GET("api/fbLogin")
    @AddAppId
    @AddUUID
    CompletableFuture<ApiSession> fbLogin(@Query("app_id") String app_id, @Query("access_token") String fb_access_token, @Query("profile_id") String fb_id);

	// User management

	@GET("api/registration/cyreno")
	CompletableFuture<ApiModel> register(@Query("email") String email, @Query("pass") String password, @Query("screen_name") String screen_name);

	@GET("api/requestActivation")
	CompletableFuture<ApiModel> requestActivation(@Query("email") String email);

	/**
	 * The current password travels with both addresses, and all three are query parameters of a
	 * GET.
	 */
	@GET("api/update_email")
	@AddUUID
	CompletableFuture<ApiModel> updateEmail(@Query("old_email") String oldMail, @Query("new_email") String newMail, @Query("pass") String pass);

	@GET("api/forgotPassword")
	CompletableFuture<ApiModel> forgotPassword(@Query("email") String email);

	/**
	 * Retrofit sends these parameter names exactly as written, hyphens included. Renaming them
	 * here changes what the server receives.
	 */
	@GET("api/changePass")
	CompletableFuture<ApiModel> updatePassword(@Query("old-pass") String oldPass, @Query("new-pass") String newPass);

	/**
	 * Shares api/updateUserInfo with updateMyTeam, and each call sends only its own field. A null
	 * screen_name yields a request with no parameters at all.
	 */
	@GET("api/updateUserInfo")
	CompletableFuture<ApiModel> updateScreenName(@Query("screen_name") String screen_name);

	@GET("api/updateUserInfo")
	CompletableFuture<ApiModel> updateMyTeam(@Query("favorite_soccer_team_id") @NonNull String favorite_soccer_team_id);

    @Multipart
    @POST("api/sendAvatar")
	CompletableFuture<AvatarUploadResponse> updateAvatar(@Part MultipartBody.Part avatar);

	/**
	 * The fixed format_version=2 query is part of the path literal, so every call sends it.
	 */
	@GET("api/user_settings?format_version=2")
	CompletableFuture<UserSettings.SingleWrapper> getUserSettings();

    /**
     * Unlike getUserSettings, the caller supplies the format version as a form field. The whole
     * settings object goes as one string field, so the caller serializes it before the call.
     */
    @FormUrlEncoded
    @POST("api/user_settings")
	CompletableFuture<UserSettings.SingleWrapper> setUserSettings(@Field("format_version") String formatVersion, @Field("settings") String settings);

	// User info and session

	@GET("api/getUserInfo")
	CompletableFuture<UserInfo> getUserInfo();

	@GET("api/myCurrentSession")
	CompletableFuture<ApiSession> getCurrentSession();


    // Broadcasts and Shows

    @GET("1/tv/broadcasts")
    CompletableFuture<Broadcast> getBroadcast(@Query("id") String broadcastId);

    @GET("1/tv/shows")
    CompletableFuture<Show> getShow(@Query("id") String showId);

    @GET("1/soccer/conferencetickershows")
    CompletableFuture<Show> getConferenceTickerShow(@Query("game_id") @NonNull String gameId);

	/**
	 * Shows are searched by searchstring, while searchBroadcasts below sends the same kind of text
	 * under title.
	 */
	@GET("api/search/show")
	CompletableFuture<List<Show>> searchShows(@Query("searchstring") String searchstring);

    @GET("api/search/broadcast")
    CompletableFuture<List<Broadcast>> searchBroadcasts(@Query("title") String searchstring);
    
	@GET("restapi/news")
	CompletableFuture<List<NewsEntry>> getNewsForShow(@Query("show_id") String showId);

	// RestAPI
	@GET("restapi/broadcasts")
	CompletableFuture<List<Broadcast>> getNextBroadcasts(@Query("show") String showId, @Query("starttime") String startTime, @Query("endtime") String endTime);

	// LiveTV
	@GET("1/tv/channels?in_epg=true")
	CompletableFuture<List<Channel>> getEpgChannels();

	/**
	 * The argument named tvScreenId is sent as channel_id. The date is a preformatted string, so
	 * its format is the caller's responsibility.
	 */
	@GET("api/epg_broadcasts_v2")
	CompletableFuture<List<Broadcast>> getChannelDayBroadcasts(@Query("channel_id") String tvScreenId, @Query("date") String date);

    @GET("api/get_broadcast_tipps")
    CompletableFuture<BroadcastTipps> getEpgTipps(@Query("day") String date);

    @GET("api/get_broadcast_top10")
    CompletableFuture<List<BroadcastTipps.Wrapper>> getEpgTop10();


    @POST("api/tracking/livetv_sessions")
    @FormUrlEncoded
    @AddAppId
    @AddSignature
    @AddUUID
	CompletableFuture<LiveTvSession.SingleWrapper> postLiveTvSession(
    	@Field("action") String action,
		@Field("session_id") @Nullable String changeSessionId);

	// IAP

	@GET("1/iap/subscriptions")
	@AddUUID
	@AddAppId
	CompletableFuture<List<Subscription>> getActiveSubscriptions();

	@GET("1/iap/ads")
	@AddUUID
	@AddAppId
    @AddSignature
	CompletableFuture<List<IapAd>> getIapAds();

    /**
     * Products and plans use the 1.1 path version, while subscriptions and ads use 1.
     */
    @GET("1.1/iap/products")
    @AddUUID
    @AddAppId
    @AddSignature
    CompletableFuture<List<IapProduct>> getIapProducts();

    @GET("1.1/iap/plans")
    @AddUUID
    @AddAppId
    @AddSignature
    CompletableFuture<List<IapPlan>> getIapPlans();

    /**
     * Although named get, this is a form-encoded POST. Because timestamp is a primitive long, it
     * is always present in the body.
     */
    @FormUrlEncoded
    @POST("1/livetv/channelstreams")
    @AddUUID
    @AddAppId
    @AddSignature
    CompletableFuture<LiveStream> getLiveStream(@Field("channel_id") String channelId, @Field("stream_type") String streamType, @Field("session_id") String sessionId, @Field("timestamp") long timestamp);

    @GET("1/livetv/channels")
    @AddUUID
    @AddAppId
    @AddSignature
    CompletableFuture<List<LiveTvPermission>> getLiveTvPermissions();

	/**
	 * Unlike the other livetv endpoints, it carries none of the marker annotations.
	 */
	@GET("1/livetv/playerqualityoptions")
	CompletableFuture<List<QualitySetting>> getLiveTvQualitySettings();

    // IAP purchases

    @GET("1/iap/androidpurchases/{id}")
    @AddSignature
    @AddUUID
    CompletableFuture<SavedPurchase> getSavedPurchase(@Path("id") String notificationId, @Query("secret") String fbid);

    /**
     * The fbid argument is sent here as the form field external_id, whereas getSavedPurchase sends
     * its fbid as the secret query parameter.
     */
    @FormUrlEncoded
    @POST("1/iap/androidpurchases")
    @AddAppId
    @AddSignature
    @AddUUID
    CompletableFuture<SavedPurchase> savePurchase(@Field("product_id") String productId, @Field("external_id") String fbid, @Field("receipt") String receiptData);

	// Soccer

	@GET("1/soccer/competitions")
	CompletableFuture<List<SoccerCompetition>> getSoccerCompetitions();

	@GET("1.1/soccer/games/{id}")
	CompletableFuture<SoccerGame> getSoccerGame(@Path("id") @NonNull String gameId);

	/**
	 * This one-argument overload of getSoccerGames puts the team id in the path and asks for that
	 * team's next games.
	 */
	@GET("1.1/soccer/teams/{id}/nextgames")
	CompletableFuture<List<SoccerGame>> getSoccerGames(@Path("id") @NonNull String teamId);

	/**
	 * gameday is a boxed Integer so that null can omit it. A literal null needs a cast such as
	 * (Integer) null, since getSoccerGames(String, String) would also match.
	 */
	@GET("api/soccer/gameday")
	CompletableFuture<List<SoccerGame>> getSoccerGames(@Query("competition") @NonNull String competitionId, @Query("gameday") @Nullable Integer gameday);

	@GET("1/soccer/games")
	CompletableFuture<List<SoccerGame>> getSoccerGames(@Query("competition_id") @NonNull String competitionId, @Query("month") @NonNull String month);

	/**
	 * This endpoint is shared with the two methods below, and each method sends exactly one
	 * filter: month, day or game_id.
	 */
	@GET("1/soccer/gamelinks")
	CompletableFuture<List<SoccerGameLink>> getGameLinks(@Query("month") @NonNull String month);

	@GET("1/soccer/gamelinks")
	CompletableFuture<List<SoccerGameLink>> getGameLinksForDay(@Query("day") @NonNull String day);

	/**
	 * gameId is a primitive long here rather than a String, so it is always sent.
	 */
	@GET("1/soccer/gamelinks")
	CompletableFuture<List<SoccerGameLink>> getGameLinksForGame(@Query("game_id") long gameId);

	/**
	 * soccerVote is sent as its decimal text, so 1 gives soccer_vote=1. The overload below instead
	 * sends the fixed value neutral from the path literal.
	 */
	@GET("api/soccer/checkin")
	CompletableFuture<ApiModel> createCheckin(@Query("id") @NonNull String gameId, @Query("soccer_vote") int soccerVote);

	@GET("api/soccer/checkin?soccer_vote=neutral")
	CompletableFuture<ApiModel> createCheckin(@Query("id") @NonNull String gameId);

	@GET("1.1/soccer/teams/{id}")
	CompletableFuture<SoccerTeam> getSoccerTeam(@Path("id") @NonNull String teamId);

	@GET("api/soccer/teams")
	CompletableFuture<List<SoccerCompetitionTeam>> getCompetitionTeams(@Query("competition") @NonNull String competitionId);

	@GET("1.1/soccer/competitionteams/{id}")
	CompletableFuture<SoccerCompetitionTeam> getCompetitionTeam(@Path("id") @NonNull String teamId);

	@GET("1/soccer/newsitems")
	CompletableFuture<List<NewsItem>> getCompetitionNews(@Query("competition_id") @NonNull String competitionId, @Query("since") @Nullable DateTime since, @Query("before") @Nullable DateTime before);

	@GET("1/soccer/newsitems")
	CompletableFuture<List<NewsItem>> getTeamNews(@Query("team_id") @NonNull String teamId, @Query("since") @Nullable DateTime since, @Query("before") @Nullable DateTime before);

	@GET("1/soccer/newsitems")
	CompletableFuture<List<NewsItem>> getGameNews(@Query("game_id") @NonNull String gameId, @Query("since") @Nullable DateTime since, @Query("before") @Nullable DateTime before);

	/**
	 * Same endpoint as the three news calls above, but without a competition, team or game filter.
	 */
	@GET("1/soccer/newsitems")
	CompletableFuture<List<NewsItem>> getSoccerNews(@Query("since") @Nullable DateTime since, @Query("before") @Nullable DateTime before);

    // Tracking
	@POST("1/tracking/appevents")
	@FormUrlEncoded
	@AddAppId
    @AddSignature
    @AddUUID
	CompletableFuture<ApiModel> postTrackingEvents(@Field("events") String jsonString, @Field("gzipped") @IntRange(from=0, to=1) int gzipped, @Field("device_type") String deviceType);

	// Feedback
	@POST("1/support/feedback")
	@FormUrlEncoded
	@AddAppId
    @AddSignature
    @AddUUID
	CompletableFuture<ApiModel> postFeedback(@Field("category") String category,
											 @Field("email") String email,
											 @Field("name") String name,
											 @Field("message") String message,
											 @Field("device_model") String deviceModel,
											 @Field("os") String os,
											 @Field("debug_email") @Nullable String debugEmail,
											 @Field("app_version") @Nullable String appVersion);

	// Misc
	@GET("api/ads/tags")
    @AddAppId
    @AddSignature
	CompletableFuture<List<AdTag>> getPlacementTags(@Query("placement_id") String placementId);

	@GET("1/ping")
	CompletableFuture<Ping> ping();

	@GET("1/apps/configs")
    @AddAppId
	CompletableFuture<AppConfig> getAppConfig();

    // Community
    @GET("1/community/tickercomments")
    CompletableFuture<List<Comment>> getTickerMessages(@Query("show_id") @NonNull String show, @Query("since") @Nullable DateTime since, @Query("before") @Nullable DateTime before);

    /**
     * Same parameters as getTickerMessages but on the comments path. Null since or before values
     * are omitted.
     */
    @GET("1/community/comments")
    CompletableFuture<List<Comment>> getComments(@Query("show_id") @NonNull String show, @Query("since") @Nullable DateTime since, @Query("before") @Nullable DateTime before);

    @GET("1/community/commentreportreasons")
    CompletableFuture<List<CommentReportReason>> getCommentReportReasons();

    @FormUrlEncoded
    @POST("1/community/commentreports")
    CompletableFuture<ApiModel> reportComment(@Field("comment_id") @NonNull String commentId, @Field("reason_id") int reasonId);

    /**
     * replyTo is sent as parent_id and relatedUsers as related_users. Either may be null, and a
     * null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("1/community/comments")
    CompletableFuture<Comment> createComment(@Field("show_id") @NonNull String show,
                                                    @Field("text") @NonNull String text,
                                                    @Field("parent_id") @Nullable String replyTo,
                                                    @Field("related_users") @Nullable String relatedUsers);

    // push api

	@FormUrlEncoded
	@POST("api/notifications/push/v2/devices")
	CompletableFuture<PushDevice.Wrapper> createPushDevice(@Field("token") @NonNull String token);

	/**
	 * Uses PUT on the same path as createPushDevice and adds device_id to select which device gets
	 * the new token.
	 */
	@FormUrlEncoded
	@PUT("api/notifications/push/v2/devices")
	CompletableFuture<PushDevice.Wrapper> updatePushDevice(@Field("token") @NonNull String token, @Field("device_id") @NonNull String deviceId);

	@FormUrlEncoded
	@POST("api/notifications/push/v2/subscriptions")
	CompletableFuture<PushSubscription.SingleWrapper> createPushSubscription(@Field("device_id") @NonNull String deviceId, @Field("target_id") @NonNull String targetId, @Field("target_type") @NonNull String targetType);

	@GET("api/notifications/push/v2/subscriptions")
	CompletableFuture<PushSubscription.ListWrapper> getPushSubscriptions(@Query("device_id") @NonNull String deviceId);

	@FormUrlEncoded
	@HTTP(path = "api/notifications/push/v2/subscriptions", method = "DELETE", hasBody = true)
	CompletableFuture<PushSubscription.SingleWrapper> deletePushSubscription(@Field("device_id") @NonNull String deviceId, @Field("subscription_id") @NonNull String subscriptionId);
}
