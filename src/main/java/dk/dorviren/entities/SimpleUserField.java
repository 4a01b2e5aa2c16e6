/*
 * Immutable field and value string pair that Gson writes under "field" and "value"; it has no
 * getters, so only serialization reads it.
 */
package dk.dorviren.entities;

import com.google.gson.annotations.SerializedName;

public final class SimpleUserField {

    @SerializedName("field")
    private final String field;

    @SerializedName("value")
    private final String value;

    public SimpleUserField(String field, String value) {
        this.field = field;
        this.value = value;
    }
}
