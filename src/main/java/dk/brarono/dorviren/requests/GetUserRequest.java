/*
 * Fetches the user with a GET to a URL that takes no arguments and parses the single JSON object
 * in the reply into a User, using the User class.
 */
package dk.brarono.dorviren.requests;

import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.util.RequestUtils;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.request.GetRequest;

public final class GetUserRequest extends GetRequest<User> {

    public GetUserRequest() {
        super(URLUtils.INSTANCE.getUserUrl());
    }

    @Override
    protected User parseHttpResponseBody(String body) throws ParserException {
        User parse = RequestUtils.parse(User.class, body);
        return parse;
    }
}
