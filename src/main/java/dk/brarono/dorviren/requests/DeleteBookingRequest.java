/*
 * Sends a DELETE to a URL built from the booking id; whatever body comes back, parsing yields
 * TRUE.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.entities.Booking;
import dk.brarono.dorviren.request.DeleteRequest;

public final class DeleteBookingRequest extends DeleteRequest<Boolean> {

    public DeleteBookingRequest(Booking booking) {
        super(URLUtils.INSTANCE.getDeleteBookingRequestUrl(booking.getId()));
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) {
        return Boolean.TRUE;
    }
}
