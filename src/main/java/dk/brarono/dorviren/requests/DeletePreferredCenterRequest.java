/*
 * Sends a DELETE that removes a preferred center by its id; parsing ignores the reply body and
 * returns TRUE.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.entities.Center;
import dk.brarono.dorviren.request.DeleteRequest;

public final class DeletePreferredCenterRequest extends DeleteRequest<Boolean> {

    public DeletePreferredCenterRequest(Center center) {
        super(URLUtils.INSTANCE.getDeletePreferredCenterUrl(center.getId()));
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) {
        return Boolean.TRUE;
    }
}
