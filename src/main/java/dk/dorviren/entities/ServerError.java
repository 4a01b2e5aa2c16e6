/*
 * Error body read by Gson from "error_code" and "message"; the no-arg constructor sets errorCode
 * to "", which Gson leaves in place when the key is missing.
 */
package dk.dorviren.entities;

import com.google.gson.annotations.SerializedName;

public final class ServerError {

    @SerializedName("error_code")
    private final String errorCode;

    @SerializedName("message")
    private String message;

    public ServerError() {
        this.errorCode = "";
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.message;
    }
}
