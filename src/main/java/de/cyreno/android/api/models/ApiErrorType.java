package de.cyreno.android.api.models;

/**
 * Error kinds of the api; see ApiException for the mapping from the server's error codes.
 */
public enum ApiErrorType {
    /**
     * Set when an error response's body is not an api error; the exception then reports only the
     * HTTP status.
     */
    HTTP_STATUS,
    UNKNOWN_SERVER_ERROR,
    NONE,
    LOGIN_REQUIRED,
    ACTIVATION_REQUIRED,
    LOGIN_FAILED,
    ACCOUNT_DEACTIVATED,
    EMAIL_IN_USE,
    TWITTER_IN_USE,
    NO_USER_FOUND,
    PRIVACY_RESTRICTED,
    USER_BLACKLISTED,
    EMAIL_ILLEGAL,
    EMAIL_MALFORMED,
    VALIDATION_FAILED,
    LIVE_STREAM_UNAVAILABLE,
    LIVE_STREAM_GEO_LOCK,
    LIVE_STREAM_USER_LOCK,
    PRIVILEGES_MISSING,
    PAYMENT_FAILED,
    API_OUTDATED
}
