/*
 * Fetches a country's colors: the country goes into the GET URL, and the reply array becomes a
 * list of Color objects.
 */
package dk.brarono.dorviren.requests;

import com.google.gson.reflect.TypeToken;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.Color;
import dk.brarono.dorviren.request.GetRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetCountryColorsRequest extends GetRequest<List<? extends Color>> {

    public GetCountryColorsRequest(String country) {
        super(URLUtils.INSTANCE.getCountryColorsUrl(country));
        // Intrinsics.checkNotNull throws NullPointerException when country is null.
        Intrinsics.checkNotNull(country);
    }

    @Override
    protected List<Color> parseHttpResponseBody(String body) throws ParserException {
        List<? extends Color> parse = RequestUtils.parse(new TypeToken<List<? extends Color>>() { }, body);
        return (List<Color>) parse;
    }
}
