/*
 * Fetches the centers in one country. The country string goes into the GET URL, and the JSON array
 * reply is parsed into Center objects through a TypeToken.
 */
package dk.brarono.dorviren.requests;

import com.google.gson.reflect.TypeToken;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.Center;
import dk.brarono.dorviren.request.GetRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetCentersInCountryRequest extends GetRequest<List<? extends Center>> {

    /**
     *  Get the centers in a selected country
     */
    public GetCentersInCountryRequest(String country) {
        super(URLUtils.INSTANCE.getCentersInCountryUrl(country));
        Intrinsics.checkNotNull(country);
    }

    @Override
    protected List<Center> parseHttpResponseBody(String body) throws ParserException {
        // A ParserException from RequestUtils.parse is not caught here and leaves through this
        // override.
        List<? extends Center> parse = RequestUtils.parse(new TypeToken<List<? extends Center>>() { }, body);
        return (List<Center>) parse;
    }
}
