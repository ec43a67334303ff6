/*
 * Fetches a placement's AdConfig2 from the ad server. get builds a TagRequest protobuf from the
 * constructor values, the current session and the device info, posts it through BaseRequest to the
 * 1/native/tags path under the configured environment, and parses the decrypted response bytes as
 * AdConfig2. Every get call sends a new request; this object caches no result.
 */
package com.zalnenor.android.network.tags;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.core.auth.ClientToken;
import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.network.BaseRequest;
import com.zalnenor.android.network.UrlBuilder;
import com.zalnenor.android.network.session.Session2;
import com.zalnenor.proto.AdProtos.AdType;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.TagProtos.TagRequest;

import java.util.Map;

import lombok.SneakyThrows;

/**
 * Requests the tag (ad configuration) of a placement; an HttpException with status 404 means no
 * fill.
 */
public final class TagsRequest implements Getter<AdConfig2> {
    /**
     * Sent as the request's placement ID; slot is sent unchanged beside it.
     */
    private final String tag;
    private final String slot;
    private final Getter<Session2> sessions;
    private final DeviceInfo deviceInfo;
    private final ClientToken clientToken;
    private final AdType adType;
    /**
     * Evaluated on each get, so the custom parameters reflect the moment of the request, not of
     * construction.
     */
    private final Supplier2<Map<String, String>> customParameters;
    private final boolean useCache;

    public TagsRequest(@NonNull String tag, @NonNull String slot, @NonNull Getter<Session2> sessions,
                       @NonNull DeviceInfo deviceInfo, @NonNull ClientToken clientToken, @NonNull AdType adType,
                       @NonNull Supplier2<Map<String, String>> customParameters, boolean useCache,
                       @Nullable TagsSession tagsSession) {
        this.tag = tag;
        this.slot = slot;
        this.sessions = sessions;
        this.deviceInfo = deviceInfo;
        this.clientToken = clientToken;
        this.adType = adType;
        this.customParameters = customParameters;
        this.useCache = useCache;
    }

    @Override
    @SneakyThrows
    public AdConfig2 get() {
        // The session is read once, so the session ID and the user age, gender and name all come
        // from the same session.
        Session2 session = sessions.get();
        TagRequest.Builder request = TagRequest.newBuilder()
                .setPlacementId(tag)
                .setSlot(slot)
                .setSessionId(session.id)
                .setAdType(adType)
                .setUseCache(useCache)
                .putAllCustomParameters(customParameters.get())
                .setAppId(deviceInfo.getAppId())
                .setAdvertisingId(deviceInfo.getAdvertisingId())
                .setLanguage(deviceInfo.getLanguage())
                .setModel(deviceInfo.getModel())
                .setOsVersion(deviceInfo.getOsVersion())
                .setUserAge(session.user.getAge())
                .setUserGender(session.user.getGender());
        // The user ID is set only when the profile has a name, because generated protobuf setters
        // reject null with NullPointerException; without a name the field keeps its default.
        if (session.user.getName() != null) {
            request.setUserId(session.user.getName());
        }
        // UrlBuilder uses URI.resolve: a base URI ending in a slash gets the relative path
        // appended, otherwise the base's last path segment is replaced by it.
        byte[] response = new BaseRequest(HttpMethod.POST, UrlBuilder.buildUri("1/native/tags"), clientToken)
                .send(request.build());
        // @SneakyThrows lets the checked RequestException, HttpException and protobuf parse errors
        // leave get, which declares none, so callers must catch them by type.
        return AdConfig2.parseFrom(response);
    }
}
