/*
 * Carries the "message" string of a forgot-password response, filled by Gson; there is no setter.
 */
package dk.dorviren.entities;

import com.google.gson.annotations.SerializedName;

public final class ForgotPasswordResponse {
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }
}
