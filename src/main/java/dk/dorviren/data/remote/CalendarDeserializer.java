/*
 * A Gson deserializer that turns a JSON string into a Calendar by trying three date patterns in
 * turn. It returns null when none of them parse. All patterns use the device's default locale and
 * time zone, unless the string itself carries a zone for the last pattern.
 */
package dk.dorviren.data.remote;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDeserializer implements JsonDeserializer<Calendar> {
    /**
     * SimpleDateFormat.parse(String) needs only a leading match, so a full ISO timestamp also
     * parses here as a bare date; the ISO attempt below then overrides it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
    /**
     * The trailing z accepts a general time zone, so a string matching this pattern is read in its
     * own zone rather than the default.
     */
    private SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault());

    @Override
    public Calendar deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        Date date;
        final String s = json.getAsString();
        final Calendar cl = Calendar.getInstance();

        // -1 marks that no pattern matched; any successful parse replaces it.
        long timeInMs = -1;

        // Each format is tried in turn; the last one that parses wins.
        try {
            date = dateFormat.parse(s);
            cl.setTimeInMillis(date.getTime());
            timeInMs = cl.getTimeInMillis();
        } catch (ParseException ignored) {
        }

        try {
            date = dateTimeFormat.parse(s);
            cl.setTimeInMillis(date.getTime());
            timeInMs = cl.getTimeInMillis();
        } catch (ParseException ignored) {
        }

        try {
            date = isoDateTimeFormat.parse(s);
            cl.setTimeInMillis(date.getTime());

            timeInMs = cl.getTimeInMillis();
        } catch (ParseException e) {
        }

        // Gson stores a null from a deserializer as a null field, so unparseable dates leave the
        // Calendar field empty instead of failing the whole response.
        if (timeInMs == -1L) {
            return null;
        }

        cl.setTimeInMillis(timeInMs);

        return cl;
    }
}
