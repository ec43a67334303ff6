/*
 * Carries a failed API response as an IOException, so it can travel through I/O-based call paths.
 * It is built either from an ApiModel error body, whose numeric code is mapped to an ApiErrorType,
 * or from explicit values. Callers read the type, HTTP status and optional user action, action URL
 * and required plan ids, while the message returned prefers the user-facing text over the raw one.
 */
package de.cyreno.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.cyreno.android.api.models.ApiErrorType;
import de.cyreno.android.api.models.ApiFieldError;
import de.cyreno.android.api.models.ApiModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApiException extends IOException {
    @NonNull
    private final String errorMessage;
    @NonNull
    private final ApiErrorType errorType;
    private final int statusCode;

    @Nullable
    private final String userAction;
    @Nullable
    private final String userActionUrl;
    @Nullable
    private final String[] requiredPlanIds;
    @Nullable
    private final String errorUserMessage;

    /**
     * Maps the server's numeric error code to the enum; any code not listed, such as 42, falls
     * through to UNKNOWN_SERVER_ERROR, and 410 is the only code outside -2..17 with its own type.
     */
    @NonNull
    private static ApiErrorType getErrorType(int errorCode) {
        switch (errorCode) {
            case -2:
                return ApiErrorType.HTTP_STATUS;
            case -1:
                return ApiErrorType.UNKNOWN_SERVER_ERROR;
            case 0:
                return ApiErrorType.NONE;
            case 1:
                return ApiErrorType.LOGIN_REQUIRED;
            case 2:
                return ApiErrorType.ACTIVATION_REQUIRED;
            case 3:
                return ApiErrorType.LOGIN_FAILED;
            case 4:
                return ApiErrorType.ACCOUNT_DEACTIVATED;
            case 5:
                return ApiErrorType.EMAIL_IN_USE;
            case 6:
                return ApiErrorType.TWITTER_IN_USE;
            case 7:
                return ApiErrorType.NO_USER_FOUND;
            case 8:
                return ApiErrorType.PRIVACY_RESTRICTED;
            case 9:
                return ApiErrorType.USER_BLACKLISTED;
            case 10:
                return ApiErrorType.EMAIL_ILLEGAL;
            case 11:
                return ApiErrorType.EMAIL_MALFORMED;
            case 12:
                return ApiErrorType.VALIDATION_FAILED;

            case 13:
                return ApiErrorType.LIVE_STREAM_UNAVAILABLE;
            case 14:
                return ApiErrorType.LIVE_STREAM_GEO_LOCK;
            case 15:
                return ApiErrorType.LIVE_STREAM_USER_LOCK;

            case 16:
                return ApiErrorType.PRIVILEGES_MISSING;
            case 17:
                return ApiErrorType.PAYMENT_FAILED;
            case 410:
                return ApiErrorType.API_OUTDATED;
        }
        return ApiErrorType.UNKNOWN_SERVER_ERROR;
    }

    /**
     * Delegates with a fixed statusCode of 200.
     */
    public ApiException(ApiModel error) {
        this(error, 200);
    }

    /**
     * Copies each field from the model and converts its error code through getErrorType, e.g. code
     * 3 becomes LOGIN_FAILED.
     */
    public ApiException(ApiModel error, int statusCode) {
        this(
                error.getMessage(),
                getErrorType(error.getErrorCode()),
                statusCode,
                error.getErrors(),
                error.getUserMessage(),
                error.getUserAction(),
                error.getUserActionUrl(),
                error.getRequiredPlanIds()
        );
    }

    public ApiException(@NonNull String errorMessage,
                        @NonNull ApiErrorType errorType,
                        int statusCode,
                        @Nullable final List<ApiFieldError> errors,
                        @Nullable final String errorUserMessage,
                        @Nullable final String userAction,
                        @Nullable final String userActionUrl,
                        @Nullable final String[] requiredPlanIds) {
        // The raw message goes to Throwable, but getMessage() is overridden below, so callers see
        // the user message when one exists.
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorType = errorType;
        this.statusCode = statusCode;
        this.userAction = userAction;
        this.userActionUrl = userActionUrl;
        this.requiredPlanIds = requiredPlanIds;

        if (errors == null)
            new ArrayList<>();

        this.errorUserMessage = errorUserMessage;
    }

    /**
     * Returns errorUserMessage when it is non-null, otherwise the raw errorMessage; an empty user
     * message still wins because only null is tested.
     */
    public String getErrorMessage() {
        return errorUserMessage != null ? errorUserMessage : errorMessage;
    }

    /**
     * Routes Throwable's message through getErrorMessage so logs and getLocalizedMessage show the
     * same text.
     */
    @Override
    public String getMessage() {
        return getErrorMessage();
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Excluded from Jackson serialization of the exception.
     */
    @JsonIgnore
    public ApiErrorType getApiError() {
        return errorType;
    }

    @Nullable
    public String getUserAction() {
        return userAction;
    }

    @Nullable
    public String getUserActionUrl() {
        return userActionUrl;
    }

    @Nullable
    public String[] getRequiredPlanIds() {
        return requiredPlanIds;
    }

    /**
     * Prints the enum name and the chosen message, e.g. LOGIN_FAILED: followed by the text.
     */
    @NonNull
    @Override
    public String toString() {
        return String.format("%s: %s", getApiError().name(), getMessage());
    }
}
