package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Avatar upload result carrying the URL of the stored avatar ({@code avatar}, as in UserInfo).
 */
public class AvatarUploadResponse extends ApiModel
{
    @JsonProperty
    private String avatar;

    /**
     * Null when the response has no avatar key.
     */
    public String getAvatarUrl()
    {
        return avatar;
    }
}
