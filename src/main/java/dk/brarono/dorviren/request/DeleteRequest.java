/*
 * Base for DELETE requests: it names the request type and sets the DELETE method on the builder,
 * and BodyRequest parses the response.
 */
package dk.brarono.dorviren.request;

import okhttp3.Request;

public abstract class DeleteRequest<T> extends BodyRequest<T> {

	@Override
	protected String getRequestType() {
		return "METHOD_DELETE";
	}

	@Override
	protected Request finalizeRequest(Request.Builder builder) {
		builder.delete();
		return builder.build();
	}

	protected DeleteRequest(String url) {
		super(url);
	}
}
