package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of an api response's {@code errors}: the failed field and its message.
 */
@SuppressWarnings("unused")
public class ApiFieldError {
    @JsonProperty private String field;
    @JsonProperty private String message;
}
