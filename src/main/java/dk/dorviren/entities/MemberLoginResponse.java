/*
 * Carries the result of a member login: username, access token and User, filled by Gson from
 * "username", "access_token" and "user". The configuration field has no SerializedName, no setter
 * here and is not written to the parcel, so a copy rebuilt by Creator always has configuration
 * null. Parcelling writes the two strings and then the User, and Creator reads them back in that
 * order.
 */
package dk.dorviren.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dk.dorviren.entities.config.Configuration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberLoginResponse implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("username")
    private final String username;

    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("user")
    private final User user;

    private Configuration configuration;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final Configuration getConfiguration() {
        return this.configuration;
    }

    public final User getUser() {
        return this.user;
    }

    public final String getUsername() {
        return this.username;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public MemberLoginResponse(String username, String accessToken, User user, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : username, (mask & 2) != 0 ? null : accessToken, (mask & 4) != 0 ? null : user);
    }

    public static void getConfiguration$annotations() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.username);
        parcel.writeString(this.accessToken);
        // The User goes through writeParcelable, which records its class so the reader can find
        // the right Creator; that is why createFromParcel has to supply a class loader.
        parcel.writeParcelable(this.user, flags);
    }

    public MemberLoginResponse(String username, String accessToken, User user) {
        this.username = username;
        this.accessToken = accessToken;
        this.user = user;
    }

    public MemberLoginResponse() {
        // Mask 7 sets bits 1, 2 and 4, so username, accessToken and user all start as null.
        this(null, null, null, 7, null);
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Uses this class's loader to resolve the User class recorded by writeParcelable; the
            // read order of username, token and user mirrors writeToParcel.
            return new MemberLoginResponse(parcel.readString(), parcel.readString(), (User) parcel.readParcelable(MemberLoginResponse.class.getClassLoader()));
        }

        public final Object[] newArray(int size) {
            return new MemberLoginResponse[size];
        }
    }
}
