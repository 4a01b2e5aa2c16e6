/*
 * Runs a search. URLUtils turns the whole Search object into a GET URL, and the JSON array reply
 * is parsed into ActivityClass objects using a TypeToken for the element type.
 */
package dk.brarono.dorviren.requests;

import com.google.gson.reflect.TypeToken;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Search;
import dk.brarono.dorviren.request.GetRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetSearchResultsRequest extends GetRequest<List<? extends ActivityClass>> {

    /**
     *  Get search results
     */
    public GetSearchResultsRequest(Search search) {
        super(URLUtils.INSTANCE.getSearchResultsUrl(search));
        Intrinsics.checkNotNull(search);
    }

    @Override
    protected List<ActivityClass> parseHttpResponseBody(String body) throws ParserException {
        // A ParserException from RequestUtils.parse is not handled here and leaves through this
        // override to whoever runs the request.
        List<? extends ActivityClass> parse = RequestUtils.parse(new TypeToken<List<? extends ActivityClass>>() { }, body);
        return (List<ActivityClass>) parse;
    }
}
