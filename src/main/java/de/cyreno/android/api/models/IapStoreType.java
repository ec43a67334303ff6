/*
 * Lists the allowed store-type string codes for StringDef lint checks; RUNTIME retention keeps the
 * annotation visible to reflection, and it may mark parameters, fields, local variables and
 * methods.
 */
package de.cyreno.android.api.models;

import androidx.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Abbreviations of the iap store types
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
@StringDef({IapStoreType.APPLE, IapStoreType.GOOGLE_PLAY, IapStoreType.WEB, IapStoreType.WINDOWS})
public @interface IapStoreType {
    String APPLE = "a";
    String GOOGLE_PLAY = "gp";
    String WEB = "wb";
    String WINDOWS = "mw";
}
