/*
 * Fetches bookings with a GET to a URL that takes no arguments, then parses the JSON array body
 * into a list of Booking.
 */
package dk.brarono.dorviren.requests;

import com.google.gson.reflect.TypeToken;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.request.GetRequest;

import java.util.List;

public final class GetBookingsRequest extends GetRequest<List<? extends Booking>> {

    public GetBookingsRequest() {
        super(URLUtils.INSTANCE.getBookingsUrl());
    }

    @Override
    protected List<Booking> parseHttpResponseBody(String body) throws ParserException {
        List<? extends Booking> parse = RequestUtils.parse(new TypeToken<List<? extends Booking>>() {}, body);
        // The cast only narrows the wildcard list to the override's return type List<Booking>.
        return (List<Booking>) parse;
    }
}
