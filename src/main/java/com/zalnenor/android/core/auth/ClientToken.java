/*
 * Decodes a Base64 client token and parses it into a TokenProto, whose publisher ID and client
 * secret the signing code reads.
 */
package com.zalnenor.android.core.auth;

import android.util.Base64;

import com.zalnenor.proto.FavProtos.TokenProto;
import com.zalnenor.android.error.InvalidArgumentException;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Wrapper around the client token.
 */
public final class ClientToken {

    public final TokenProto token;

    public ClientToken(String clientToken) throws InvalidArgumentException {
        final byte[] decode = Base64.decode(clientToken, Base64.DEFAULT);
        try {
            // Only protobuf parse failures become InvalidArgumentException; malformed Base64 makes
            // Base64.decode throw IllegalArgumentException, which passes through.
            token = TokenProto.parseFrom(decode);
        } catch (InvalidProtocolBufferException e) {
            throw new InvalidArgumentException("invalid client token", null, null);
        }
    }
}
