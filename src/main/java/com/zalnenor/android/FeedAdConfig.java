/*
 * Immutable user id, age and gender read by FeedAd.setConfig; instances come only from the nested
 * Builder, whose defaults are a null id, age 0 and Unknown gender.
 */
package com.zalnenor.android;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedAdConfig {

    @NonNull
    private final UserGender userGender;
    private final int userAge;
    @Nullable
    private final String userId;

    /**
     * Creates a config holding the given user information.
     *
     * @param userId the user id
     * @param userAge the user age
     * @param userGender the user gender
     */
    private FeedAdConfig(@Nullable String userId,
                         @IntRange(from = 0) int userAge,
                         @NonNull UserGender userGender) {
        this.userId = userId;
        this.userAge = userAge;
        this.userGender = userGender;
    }


    public static FeedAdConfig.Builder newBuilder() {
        return new FeedAdConfig.Builder();
    }

    @NonNull
    public UserGender getUserGender() {
        return userGender;
    }

    public int getUserAge() {
        return userAge;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public enum UserGender {
        Male, Female, Unknown
    }

    /**
     * Only the user id has a setter, so every built config carries age 0 and Unknown gender.
     */
    public static class Builder {
        private String userId = null;
        private int userAge = 0;
        private UserGender userGender = UserGender.Unknown;

        private Builder() {
        }

        /**
         * An id over 256 characters throws IllegalArgumentException and keeps the previous id;
         * null clears it. Returns this for chaining.
         */
        public FeedAdConfig.Builder setUserId(@Nullable String userId) {
            if (userId != null && userId.length() > 256) {
                throw new IllegalArgumentException("user ID is too long");
            }
            this.userId = userId;
            return this;
        }

        /**
         * Each call creates a new config from the current values, so one builder can produce
         * several configs.
         */
        public FeedAdConfig build() {
            return new FeedAdConfig(userId, userAge, userGender);
        }
    }
}
