/*
 * Holds an access token with its type, a lifetime in seconds, an absolute expiry time in epoch
 * milliseconds and an optional Feature. expiresWhen stays 0 until setExpiresWhen() turns expiresIn
 * into a wall-clock time, and isExpired compares that time with the current clock. As a result, a
 * token whose expiresWhen is still 0 always reports as expired. writeToParcel writes the five
 * fields in a fixed order, and Creator reads them back in the same order.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.entities.config.Feature;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SsoToken implements Parcelable {

    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("token_type")
    private final String tokenType;

    @SerializedName("expires_in")
    private final int expiresIn;

    @SerializedName("expires_when")
    private long expiresWhen;

    @SerializedName("feature")
    private Feature feature;

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final long getExpiresWhen() {
        return this.expiresWhen;
    }

    public final Feature getFeature() {
        return this.feature;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    /**
     * Uses a strict less-than, so a token is not yet expired at the exact millisecond of
     * expiresWhen, and it is expired from the next millisecond on.
     */
    public final boolean isExpired() {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        return this.expiresWhen < instance.getTimeInMillis();
    }

    public final void setExpiresWhen(long expiresWhen) {
        this.expiresWhen = expiresWhen;
    }

    public final void setFeature(Feature feature) {
        this.feature = feature;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public SsoToken(String accessToken, String tokenType, int expiresIn, long expiresWhen, Feature feature, int mask, DefaultConstructorMarker marker) {
        // Only bits 2, 8 and 16 have defaults ("" for tokenType, 0 for expiresWhen and null for
        // feature); accessToken and expiresIn have none, so bits 1 and 4 change nothing.
        this(accessToken, (mask & 2) != 0 ? "" : tokenType, expiresIn, (mask & 8) != 0 ? 0 : expiresWhen, (mask & 16) != 0 ? null : feature);
    }

    // Computes the expiry time from expiresIn (seconds) unless it is already set.
    public final void setExpiresWhen() {
        // 13 is Calendar.SECOND. For example, expiresIn 3600 at current time T gives T + 3,600,000
        // ms. The zero check means a second call does not push the expiry further into the future.
        if (this.expiresWhen == 0) {
            Calendar instance = Calendar.getInstance();
            instance.add(13, this.expiresIn);
            Intrinsics.checkNotNullExpressionValue(instance, "calendar");
            this.expiresWhen = instance.getTimeInMillis();
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.accessToken);
        parcel.writeString(this.tokenType);
        parcel.writeInt(this.expiresIn);
        parcel.writeLong(this.expiresWhen);
        // Feature is sent through Java serialization, and createFromParcel casts the result of
        // readSerializable back to Feature.
        parcel.writeSerializable(this.feature);
    }

    public SsoToken(String accessToken, String tokenType, int expiresIn, long expiresWhen, Feature feature) {
        // A null accessToken or tokenType throws here, so createFromParcel also fails if either
        // string read from the parcel is null.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.expiresWhen = expiresWhen;
        this.feature = feature;
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The read order is string, string, int, long, serializable, exactly as writeToParcel
            // wrote them.
            return new SsoToken(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), (Feature) parcel.readSerializable());
        }

        public final Object[] newArray(int size) {
            return new SsoToken[size];
        }
    }
}
