package com.zalnenor.android.network.tags;

/**
 * Ad format of a tag request (RequestHandler.RequestSpec.adFormat); no format is defined yet, so
 * requests carry null.
 */
public final class TagsSession {
}
