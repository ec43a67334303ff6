/*
 * Function whose apply may throw the listed checked exceptions. UriTemplateTransform implements
 * it, while Mapper overrides apply to throw none.
 */
package com.zalnenor.android.functional;

import com.zalnenor.android.http.HttpException;
import com.zalnenor.android.network.RequestException;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;

public interface ThrowingFunction<T, R> {
    R apply(T value) throws RequestException, HttpException, InvalidProtocolBufferException, UnsupportedEncodingException, URISyntaxException;
}
