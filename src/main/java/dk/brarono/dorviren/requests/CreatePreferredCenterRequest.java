/*
 * Posts an empty JSON-typed body to a URL built from the center id to mark that center as
 * preferred; the reply text is not read and parsing always yields TRUE.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.entities.Center;
import dk.brarono.dorviren.request.PostRequest;

import okhttp3.RequestBody;

public final class CreatePreferredCenterRequest extends PostRequest<Boolean> {

    public CreatePreferredCenterRequest(Center center) {
        super(URLUtils.INSTANCE.getCreatePreferredCenterUrl(center.getId()));
    }

    @Override
    protected RequestBody getData() {
        RequestBody requestBody = RequestBody.create(json, "");
        return requestBody;
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) {
        return Boolean.TRUE;
    }
}
