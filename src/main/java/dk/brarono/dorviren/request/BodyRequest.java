/*
 * Turns a response body into an ApiResult carrying the HTTP result code. A body that parses to
 * null is treated as a parse failure and throws ParserException.
 */
package dk.brarono.dorviren.request;

import dk.dorviren.data.remote.ApiResult;
import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.request.BaseRequest;

public abstract class BodyRequest<T> extends BaseRequest<T> {

	@Override
	public ApiResult<T> handleResponse(int resultCode, String response) throws ParserException {
		T data = this.parseHttpResponseBody(response);
		if (data == null) {
			throw new ParserException();
		} else {
			return new ApiResult<>(resultCode, data);
		}
	}

	protected BodyRequest(String url) {
		super(url);
	}
}
