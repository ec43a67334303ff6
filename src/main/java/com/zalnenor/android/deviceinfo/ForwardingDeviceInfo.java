/*
 * Implements DeviceInfo by handing every getter to a wrapped instance and returning its answer
 * unchanged, so a subclass overrides only the values it wants to change and inherits the rest.
 * Nothing is cached here: each call asks the delegate at that moment, so values that vary, such as
 * battery level or connection type, stay as current as the delegate makes them. Wrappers of this
 * kind can be nested, each one wrapping the next.
 */
package com.zalnenor.android.deviceinfo;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;

/**
 * A {@link DeviceInfo} that passes every call to another one; subclasses replace single values.
 */
public abstract class ForwardingDeviceInfo implements DeviceInfo {
    /**
     * Set once in the constructor and not checked for null; a null delegate fails with
     * NullPointerException on the first getter call, not at construction.
     */
    private final DeviceInfo delegate;

    /**
     * Protected, so instances exist only as subclasses that choose which getters to replace.
     */
    protected ForwardingDeviceInfo(@NonNull DeviceInfo delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public String getAppId() {
        return delegate.getAppId();
    }

    @NonNull
    @Override
    public String getAppName2() {
        return delegate.getAppName2();
    }

    @NonNull
    @Override
    public String getAdvertisingId() {
        return delegate.getAdvertisingId();
    }

    @NonNull
    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }

    @NonNull
    @Override
    public String getTimeZone() {
        return delegate.getTimeZone();
    }

    @NonNull
    @Override
    public String getModel() {
        return delegate.getModel();
    }

    @NonNull
    @Override
    public String getManufacturer() {
        return delegate.getManufacturer();
    }

    @NonNull
    @Override
    public String getOsVersion() {
        return delegate.getOsVersion();
    }

    @NonNull
    @Override
    public String getCarrier() {
        return delegate.getCarrier();
    }

    @NonNull
    @Override
    public AdConfig2 getAdConfig() {
        return delegate.getAdConfig();
    }

    @NonNull
    @Override
    public String getCountry() {
        return delegate.getCountry();
    }

    @Override
    public int getSdkVersion2() {
        return delegate.getSdkVersion2();
    }

    @Nullable
    @Override
    public String getConnectionType() {
        return delegate.getConnectionType();
    }

    @Nullable
    @Override
    public String getIpAddress() {
        return delegate.getIpAddress();
    }

    @Nullable
    @Override
    public String getDeviceName() {
        return delegate.getDeviceName();
    }

    @Nullable
    @Override
    public String getScreenSize() {
        return delegate.getScreenSize();
    }

    @Nullable
    @Override
    public String getBrand() {
        return delegate.getBrand();
    }

    @Nullable
    @Override
    public String getSubscriberId() {
        return delegate.getSubscriberId();
    }

    @Nullable
    @Override
    public String getNetworkOperator() {
        return delegate.getNetworkOperator();
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    @Nullable
    @Override
    public String getAccountEmail() {
        return delegate.getAccountEmail();
    }

    @Nullable
    @Override
    public String getSessionId() {
        return delegate.getSessionId();
    }

    @Nullable
    @Override
    public String getUserId() {
        return delegate.getUserId();
    }

    @Nullable
    @Override
    public Location getLastLocation() {
        return delegate.getLastLocation();
    }

    @Override
    public int getBatteryLevel() {
        // Integer values such as the battery level and SDK version pass through as well, including
        // the delegate's -1 when no battery level is known.
        return delegate.getBatteryLevel();
    }
}
