/*
 * Builds a POST that books an activity class: the URL comes from the class id, the body is empty
 * JSON-typed content, and the reply text is parsed into a Booking through RequestUtils.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.request.PostRequest;

import okhttp3.RequestBody;

public final class CreateBookingRequest extends PostRequest<Booking> {

    public CreateBookingRequest(ActivityClass activityClass) {
        super(URLUtils.INSTANCE.getCreateBookingRequestUrl(activityClass.getId()));
        // Among the POST requests here, only this one calls shouldReturnData, and it is also the
        // only one whose parse step reads the reply body.
        shouldReturnData();
    }

    @Override
    protected RequestBody getData() {
        RequestBody requestBody = RequestBody.create(json, "");
        return requestBody;
    }

    @Override
    protected Booking parseHttpResponseBody(String body) throws ParserException {
        Booking parse = RequestUtils.parse(Booking.class, body);
        return parse;
    }
}
