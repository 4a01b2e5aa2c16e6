/*
 * Writes a Calendar to JSON as a year-month-day string in the default locale and time zone.
 */
package dk.dorviren.data.remote;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarSerializer implements JsonSerializer<Calendar> {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public JsonElement serialize(final Calendar src, final Type typeOfSrc, final JsonSerializationContext context) {
        // Only the date survives; the time of day is dropped, so reading the text back through
        // CalendarDeserializer gives midnight of that day.
        return new JsonPrimitive(dateFormat.format(src.getTime()));
    }
}
