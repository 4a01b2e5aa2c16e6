/*
 * Base for POST requests: it sends the subclass's getData body and returns parsed data only after
 * shouldReturnData has been called.
 */
package dk.brarono.dorviren.request;

import okhttp3.Request;

public abstract class PostRequest<T> extends ReturnDataRequest<T> {

	@Override
	protected String getRequestType() {
		return "METHOD_POST";
	}

	@Override
	protected Request finalizeRequest(Request.Builder builder) {
		builder.post(this.getData());
		return builder.build();
	}

	protected PostRequest(String url) {
		super(url);
	}
}
