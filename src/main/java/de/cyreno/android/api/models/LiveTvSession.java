/*
 * Represents a live TV session identified only by its id, which alone drives equality and hashing.
 * The nested SingleWrapper lets Jackson read a JSON object whose session key holds that session,
 * and callers get the session through getSession.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

public class LiveTvSession
{
    @JsonProperty
    private String id;

    public String getId()
    {
        return id;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || LiveTvSession.class != o.getClass())
        {
            return false;
        }
        final LiveTvSession that = (LiveTvSession) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(id);
    }

    public static class SingleWrapper extends ApiModel
    {
        @JsonProperty
        private LiveTvSession session;

        public LiveTvSession getSession()
        {
            return session;
        }
    }
}
