/*
 * Request body carrying a username under the "username" key; both the constructor and the setter
 * reject null through the Intrinsics check.
 */
package dk.dorviren.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordParameter {
    @SerializedName("username")
    private String username;

    public ForgotPasswordParameter(String str) {
        Intrinsics.checkNotNullParameter(str, "username");
        this.username = str;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.username = str;
    }
}
