/*
 * Posts a search to be saved as a favorite. The constructor wraps the Search in a FavoriteSearch,
 * getData serialises that wrapper to JSON, and any reply counts as success.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.subscription.post.FavoriteSearch;
import dk.brarono.dorviren.request.PostRequest;

import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFavoriteSearchRequest extends PostRequest<Boolean> {

    private final FavoriteSearch _favoriteSearch;

    public CreateFavoriteSearchRequest(Search search) {
        super(URLUtils.INSTANCE.getCreateFavoriteSearchUrl());
        // Throws NullPointerException on a null search before FavoriteSearch is built from it.
        Intrinsics.checkNotNull(search);
        _favoriteSearch = new FavoriteSearch(search);
    }

    @Override
    protected RequestBody getData() {
        String data = RequestUtils.toJson(_favoriteSearch);
        RequestBody requestBody = RequestBody.create(json, data);
        return requestBody;
    }

    @Override
    protected Boolean parseHttpResponseBody(String body) {
        return Boolean.TRUE;
    }
}
