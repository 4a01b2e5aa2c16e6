/*
 * Sends a DELETE for a saved search, addressed by the search id; the reply body is ignored and
 * parsing returns TRUE.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.entities.Search;
import dk.brarono.dorviren.request.DeleteRequest;

public final class DeleteFavoriteSearchRequest extends DeleteRequest<Boolean> {

    public DeleteFavoriteSearchRequest(Search search) {
        super(URLUtils.INSTANCE.getDeleteFavoriteSearchUrl(search.getId()));
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) {
        return Boolean.TRUE;
    }
}
