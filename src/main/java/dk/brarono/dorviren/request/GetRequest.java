/*
 * Base for GET requests: it names the request type and sets the GET method on the builder, and
 * BodyRequest parses the response.
 */
package dk.brarono.dorviren.request;

import okhttp3.Request;

public abstract class GetRequest<T> extends BodyRequest<T> {

	@Override
	protected Request finalizeRequest(Request.Builder builder) {
		builder.get();
		return builder.build();
	}
	@Override
	protected String getRequestType() {
		return "METHOD_GET";
	}

	protected GetRequest(String url) {
		super(url);
	}
}
