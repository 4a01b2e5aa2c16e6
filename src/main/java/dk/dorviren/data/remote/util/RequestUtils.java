/*
 * Wraps one shared Gson instance that turns request and response text into objects and back, and
 * rethrows Gson's parse failures as the checked ParserException so callers must handle them.
 */
package dk.dorviren.data.remote.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import dk.dorviren.data.remote.CalendarDeserializer;
import dk.dorviren.data.remote.CalendarSerializer;
import dk.dorviren.data.remote.ParserException;

import java.util.Calendar;

/**
 * JSON for the request layer. Null fields are left out of request bodies; a Calendar is written as
 * its date.
 */
public final class RequestUtils {

    /**
     * Built once and shared by all calls, which Gson allows because its instances are thread-safe;
     * Calendar values go through the two adapters registered here instead of field-by-field
     * mapping.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Calendar.class, new CalendarSerializer())
            .registerTypeAdapter(Calendar.class, new CalendarDeserializer())
            .create();

    private RequestUtils() {
    }

    public static <T> T parse(Class<T> type, String body) throws ParserException {
        try {
            return gson.fromJson(body, type);
        } catch (JsonParseException e) {
            throw new ParserException(e.getMessage());
        }
    }

    /**
     * Use this form for generic targets such as a list of entities, whose element type a Class
     * object cannot carry because of erasure.
     */
    public static <T> T parse(TypeToken<T> type, String body) throws ParserException {
        try {
            return gson.fromJson(body, type.getType());
        } catch (JsonParseException e) {
            throw new ParserException(e.getMessage());
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
