/*
 * Contract for reading app, device, network, locale and user details. Methods marked NonNull must
 * always return a value; the Nullable ones may return null when the data is unavailable.
 */
package com.zalnenor.android.deviceinfo;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;

/**
 * Source of device-related information.
 */
public interface DeviceInfo {
    @NonNull
    String getAppId();

    @NonNull
    String getAppName2();

    /**
     * AdvertisingIdProvider meets the non-null rule by returning the decorated source's value
     * until its background fetch sets an ID.
     */
    @NonNull
    String getAdvertisingId();

    @NonNull
    String getLanguage();

    @NonNull
    String getTimeZone();

    @NonNull
    String getModel();

    @NonNull
    String getManufacturer();

    @NonNull
    String getOsVersion();

    @NonNull
    String getCarrier();

    @NonNull
    AdConfig2 getAdConfig();

    @NonNull
    String getCountry();

    int getSdkVersion2();

    @Nullable
    String getConnectionType();

    @Nullable
    String getIpAddress();

    @Nullable
    String getDeviceName();

    @Nullable
    String getScreenSize();

    @Nullable
    String getBrand();

    @Nullable
    String getSubscriberId();

    @Nullable
    String getNetworkOperator();

    @Nullable
    String getDeviceId();

    /**
     * In AdvertisingIdProvider this is null when GET_ACCOUNTS is not granted or no Google account
     * name is an e-mail address.
     */
    @Nullable
    String getAccountEmail();

    @Nullable
    String getSessionId();

    @Nullable
    String getUserId();

    @Nullable
    Location getLastLocation();

    int getBatteryLevel();
}
