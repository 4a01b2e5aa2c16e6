/*
 * Base for requests that send a body, where reading the response is opt-in. Until shouldReturnData
 * is called, handleResponse ignores the body and returns ErrorCode.NO_BODY's code with null data
 * instead of the HTTP result code.
 */
package dk.brarono.dorviren.request;

import dk.dorviren.data.remote.ApiResult;
import dk.dorviren.data.remote.ErrorCode;
import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.request.BaseRequest;

import okhttp3.RequestBody;

public abstract class ReturnDataRequest<T> extends BaseRequest<T> {

	/**
	 * Off by default. shouldReturnData turns it on, and nothing here turns it off again.
	 */
	private boolean receiveData = false;
	protected abstract RequestBody getData();

	@Override
	public ApiResult<T> handleResponse(int resultCode, String response) throws ParserException {
		if (this.receiveData) {
			T data = this.parseHttpResponseBody(response);
			if (data == null) {
				throw new ParserException();
			} else {
				return new ApiResult<>(resultCode, data);
			}
		} else {
			return new ApiResult<>(ErrorCode.NO_BODY.code, null);
		}
	}

	/**
	 * Returns this for chaining, typed as BaseRequest.
	 */
	public BaseRequest shouldReturnData()
	{
		receiveData = true;
		return this;
	}

	protected ReturnDataRequest(String url) {
		super(url);
	}
}
