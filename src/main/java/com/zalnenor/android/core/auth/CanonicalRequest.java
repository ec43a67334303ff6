package com.zalnenor.android.core.auth;

/**
 * Represents a canonical request, made of the lines:
 *
 * publisher_id
 * method
 * base64(encrypted_payload)
 * content_type
 * path
 */
final class CanonicalRequest {

    final SigningContext context;
    final String[] lines;

    /**
     * lines are kept in the given order and joined by the caller for signing; the array is stored,
     * not copied.
     */
    CanonicalRequest(SigningContext context, String... lines) {
        this.context = context;
        this.lines = lines;
    }
}
