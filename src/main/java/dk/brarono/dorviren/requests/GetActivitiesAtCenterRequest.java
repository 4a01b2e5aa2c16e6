/*
 * Fetches activities for a list of centers. URLUtils builds the GET URL from the whole list, and
 * the JSON array reply is parsed into Activity objects.
 */
package dk.brarono.dorviren.requests;

import com.google.gson.reflect.TypeToken;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.Activity;
import dk.dorviren.entities.Center;
import dk.brarono.dorviren.request.GetRequest;

import java.util.List;

public final class GetActivitiesAtCenterRequest extends GetRequest<List<? extends Activity>> {

    /**
     *  Get the activities at the centers
     */
    public GetActivitiesAtCenterRequest(List<Center> centers) {
        super(URLUtils.INSTANCE.getActivitiesAtCenterUrl(centers));
    }

    @Override
    protected List<Activity> parseHttpResponseBody(String body) throws ParserException {
        // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson builds
        // Activity elements instead of untyped maps.
        List<? extends Activity> parse = RequestUtils.parse(new TypeToken<List<? extends Activity>>() { }, body);
        return (List<Activity>) parse;
    }
}
