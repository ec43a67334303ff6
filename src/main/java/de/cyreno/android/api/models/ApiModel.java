/*
 * Base for API response models: subclasses inherit error fields that Jackson fills from the same
 * JSON object, and isError reports a failure when error-code is non-zero.
 */
package de.cyreno.android.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for response data from the api endpoints.
 */
@SuppressWarnings("unused")
public class ApiModel {

    /**
     * Mapped from the hyphenated key error-code. It stays 0 when absent, which isError reads as
     * success.
     */
    @JsonProperty("error-code") private int    errorCode = 0;
    @JsonProperty               private String message;
    @JsonProperty("user-message") private String userMessage;

    @SuppressWarnings("NullableProblems")
    @JsonProperty @NonNull private List<ApiFieldError> errors = new ArrayList<>();

    @JsonProperty String user_action = null;
    @JsonProperty String user_action_url = null;

    /**
     * Defaults to an empty array when required_plan_ids is absent from the payload.
     */
    @JsonProperty @NonNull
    String[] required_plan_ids = new String[0];

    @JsonIgnore
    public boolean isError() {
        return this.errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUserMessage() {
        return userMessage;
    }

    @NonNull
    public List<ApiFieldError> getErrors() {
        return errors;
    }

    @Nullable
    public String getUserAction() {
        return user_action;
    }

    @Nullable
    public String getUserActionUrl() {
        return user_action_url;
    }

    @NonNull
    public String[] getRequiredPlanIds() {
        return required_plan_ids;
    }
}
