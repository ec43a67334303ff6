/*
 * Represents a push device known only by its id, which Jackson reads from JSON and which alone
 * decides equality and hashing. The device passes through a Parcel as that single string. The
 * nested Wrapper reads a JSON object whose device key holds one device.
 */
package de.cyreno.android.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java8.util.Objects;

public class PushDevice implements Parcelable
{
    @JsonProperty
    private String id;

    public String getId()
    {
        return id;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || PushDevice.class != o.getClass())
        {
            return false;
        }
        PushDevice that = (PushDevice) o;
        // Objects.equals treats two nulls as equal, so two devices that both lack an id compare as
        // equal.
        return Objects.equals(this.getId(), that.getId());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.getId());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
    }

    public PushDevice()
    {
    }

    protected PushDevice(Parcel in)
    {
        this.id = in.readString();
    }

    public static final Parcelable.Creator<PushDevice> CREATOR = new Parcelable.Creator<PushDevice>()
    {
        @Override
        public PushDevice createFromParcel(Parcel source)
        {
            return new PushDevice(source);
        }

        @Override
        public PushDevice[] newArray(int size)
        {
            return new PushDevice[size];
        }
    };

    /**
     * Jackson fills the device field from the JSON key of the same name, and getDevice hands it
     * out unchanged.
     */
    public static final class Wrapper extends ApiModel
    {
        @JsonProperty
        private PushDevice device;

        public PushDevice getDevice()
        {
            return device;
        }
    }
}
