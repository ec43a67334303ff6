/*
 * Supplies the app's DeviceInfo: create passes a platform-backed implementation to
 * AdvertisingIdProvider and returns that object. The inner class answers each getter on demand
 * from Android APIs: package manager, Build, default locale and time zone, telephony,
 * connectivity, resources and the sticky battery broadcast. It caches nothing, so repeated calls
 * can return different values as the device state changes.
 */
package com.zalnenor.android.deviceinfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.userinfo.UserProfile;
import com.zalnenor.proto.TagProtos.AdConfig2;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the device information of this app: the platform's values, decorated with the advertising
 * ID and account e-mail.
 */
public final class DeviceInfoFactory {
    @NonNull
    public static DeviceInfo create(@NonNull Application application) {
        // A new pair of objects is built on each call, so callers that want one shared instance
        // must keep the result.
        return new AdvertisingIdProvider(new PlatformDeviceInfo(application), application);
    }

    private static final class PlatformDeviceInfo implements DeviceInfo {
        private final Context context;

        PlatformDeviceInfo(Context context) {
            // Only the application context is kept, so this object does not hold on to an Activity
            // or other short-lived context that is passed in.
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public String getAppId() {
            return context.getPackageName();
        }

        @NonNull
        @Override
        public String getAppName2() {
            // loadLabel returns a CharSequence, possibly styled; String.valueOf flattens it to
            // plain text.
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }

        @NonNull
        @Override
        public String getAdvertisingId() {
            return "";
        }

        @NonNull
        @Override
        public String getLanguage() {
            return Locale.getDefault().getLanguage();
        }

        @NonNull
        @Override
        public String getTimeZone() {
            return TimeZone.getDefault().getID();
        }

        @NonNull
        @Override
        public String getModel() {
            // String.valueOf keeps the @NonNull promise here and in the manufacturer and OS
            // version getters: a null Build field becomes the text "null" instead of null.
            return String.valueOf(Build.MODEL);
        }

        @NonNull
        @Override
        public String getManufacturer() {
            return String.valueOf(Build.MANUFACTURER);
        }

        @NonNull
        @Override
        public String getOsVersion() {
            return String.valueOf(Build.VERSION.RELEASE);
        }

        @NonNull
        @Override
        public String getCarrier() {
            // When the system has no telephony service (getSystemService returns null) or no
            // operator name, the carrier is the empty string.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = telephony != null ? telephony.getNetworkOperatorName() : null;
            return name != null ? name : "";
        }

        @NonNull
        @Override
        public AdConfig2 getAdConfig() {
            // The protobuf default instance, in which every field holds its default value.
            return AdConfig2.getDefaultInstance();
        }

        @NonNull
        @Override
        public String getCountry() {
            return Locale.getDefault().getCountry();
        }

        @Override
        public int getSdkVersion2() {
            // The numeric API level of the running system, e.g. 30.
            return Build.VERSION.SDK_INT;
        }

        @Nullable
        @Override
        public String getConnectionType() {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
            // Null when no network is active or the connectivity service is missing; otherwise the
            // type name NetworkInfo reports, such as WIFI or MOBILE.
            return network != null ? network.getTypeName() : null;
        }

        @Nullable
        @Override
        public String getIpAddress() {
            return null;
        }

        @Nullable
        @Override
        public String getDeviceName() {
            // Build.DEVICE and Build.BRAND are returned unchanged, unlike the String.valueOf
            // getters, since these two are declared nullable.
            return Build.DEVICE;
        }

        @Nullable
        @Override
        public String getScreenSize() {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Width and height in pixels joined by an x, e.g. 1080x2400, taken from the display
            // metrics of this context's resources.
            return metrics.widthPixels + "x" + metrics.heightPixels;
        }

        @Nullable
        @Override
        public String getBrand() {
            return Build.BRAND;
        }

        @Nullable
        @Override
        public String getSubscriberId() {
            return null;
        }

        @Nullable
        @Override
        public String getNetworkOperator() {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony != null ? telephony.getNetworkOperator() : null;
        }

        @Nullable
        @Override
        public String getDeviceId() {
            return null;
        }

        @Nullable
        @Override
        public String getAccountEmail() {
            return null;
        }

        @Nullable
        @Override
        public String getSessionId() {
            return null;
        }

        @Nullable
        @Override
        public String getUserId() {
            // Read from the UserProfile singleton on every call, so it follows later changes to
            // the profile's name.
            return UserProfile.getInstance().getName();
        }

        @Nullable
        @Override
        public Location getLastLocation() {
            return null;
        }

        @Override
        public int getBatteryLevel() {
            // With a null receiver, registerReceiver registers nothing and just returns the last
            // sticky ACTION_BATTERY_CHANGED intent, or null if none is stored.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return -1;
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level over scale as a whole percentage by integer division, e.g. level 45 and scale
            // 50 give 90; -1 when either extra is missing or the scale is zero.
            return level >= 0 && scale > 0 ? level * 100 / scale : -1;
        }
    }
}
