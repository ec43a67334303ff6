/*
 * Converts a Parcelable to raw bytes and back through a pooled Parcel, recycled after each use;
 * the bytes must be read by the matching creator.
 */
package de.cyreno.android.common.helper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Parcelables
{
	public static byte[] toByteArray(@NonNull Parcelable parcelable)
	{
		final Parcel parcel = Parcel.obtain();
		parcelable.writeToParcel(parcel, 0);
		byte[] bytes = parcel.marshall();
		parcel.recycle();

		return bytes;
	}

	public static <T> T toParcelable(byte[] bytes, @NonNull Parcelable.Creator<T> parcelableCreator)
	{
		final Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		// unmarshall leaves the position at the end, so this rewinds it for the creator.
		parcel.setDataPosition(0);
		T item = parcelableCreator.createFromParcel(parcel);
		parcel.recycle();

		return item;
	}
}
