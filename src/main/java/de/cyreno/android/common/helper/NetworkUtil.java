/*
 * Reports whether the active network is metered, returning null when no connectivity service or
 * active network is found. From Lollipop it reads capabilities of the active network. That network
 * comes from getActiveNetwork on Marshmallow and later, or from the first connected network before
 * Marshmallow. Below Lollipop it falls back to the legacy network type.
 */
package de.cyreno.android.common.helper;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.os.Build.VERSION_CODES.M;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import java8.util.J8Arrays;
import java8.util.Optional;

public class NetworkUtil
{
	/**
	 * Checks whether current network traffic is limited or not.
	 *
	 * @param context the context
	 * @return {@code null} if active network status couldn't be determined, otherwise {@code false} for uncapped traffic
	 * (WiFi) and {@code true} for capped/metered traffic (Mobile)
	 */
	@SuppressLint("ObsoleteSdkInt")
	@Nullable
	@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
	public static Boolean isNetworkTrafficLimited(@NonNull Context context)
	{
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			return null;
		}
		else if (Build.VERSION.SDK_INT >= LOLLIPOP)
		{
			return Optional.ofNullable(getActiveNetwork(cm))
					.map(cm::getNetworkCapabilities)
					.map(nc -> !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
					.orElse(null);
		}
		else
		{
			// Here only the mobile type counts as limited; WiFi or any other type yields false.
			return Optional.ofNullable(cm.getActiveNetworkInfo())
					.map(NetworkInfo::getType)
					.map(type -> {
						//noinspection deprecation
						return type == ConnectivityManager.TYPE_MOBILE;
					})
					.orElse(null);
		}
	}

	@Nullable
	@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
	private static Network getActiveNetwork(@NonNull ConnectivityManager cm)
	{
		if (Build.VERSION.SDK_INT >= M)
		{
			return cm.getActiveNetwork();
		}
		else
		{
			// Before Marshmallow there is no getActiveNetwork, so the first network whose info
			// reports connected is used, in getAllNetworks order.
			return J8Arrays.stream(cm.getAllNetworks())
					.filter(n -> {
						final NetworkInfo networkInfo = cm.getNetworkInfo(n);
						return networkInfo != null && networkInfo.isConnected();
					})
					.findFirst()
					.orElse(null);
		}
	}
}
