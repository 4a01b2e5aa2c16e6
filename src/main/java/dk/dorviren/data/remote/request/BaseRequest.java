/*
 * Sends one HTTP request through the shared client and reports its progress to a listener.
 * runAsync registers the caller's identifier under a new id, posts onProcessing, lets the subclass
 * finish the request and enqueues it. The OkHttp callback reads and parses the body on its own
 * thread, then hands the outcome to deliver, which runs it on the main thread and frees the id
 * afterwards. Subclasses supply the request type, the final request and the parsing.
 */
package dk.dorviren.data.remote.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import dk.dorviren.data.remote.ApiResult;
import dk.dorviren.data.remote.ErrorCode;
import dk.dorviren.data.remote.ParserException;
import dk.dorviren.data.remote.RemoteApiClient;
import dk.dorviren.data.remote.util.RequestUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * One call of the request layer. runAsync sends it off the main thread and reports to the listener
 * on the main thread: onProcessing first, then onSuccess with the parsed result, or onError with
 * the HTTP code (and the error body parsed into the default error class, when it has one).
 */
public abstract class BaseRequest<T> {

    protected static final MediaType json = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static, so one setting covers every request. While it is null, error bodies are never parsed
     * and only the two-argument onError is called.
     */
    private static Class<?> defaultErrorClass;

    private final String url;
    private Activity context;
    /**
     * Must be set before runAsync, since each step calls it without a check.
     */
    private OnRequestListener listener;

    public interface OnRequestListener {
        void onProcessing();

        void onSuccess(int id, ApiResult<?> result);

        void onError(int id, int errorCode);

        void onError(int id, int errorCode, Object error);
    }

    protected BaseRequest(String url) {
        this.url = url;
    }

    public static void setDefaultErrorClass(Class<?> errorClass) {
        defaultErrorClass = errorClass;
    }

    protected abstract String getRequestType();

    protected abstract Request finalizeRequest(Request.Builder builder);

    protected abstract T parseHttpResponseBody(String body) throws ParserException;

    public abstract ApiResult<T> handleResponse(int resultCode, String response) throws ParserException;

    public BaseRequest<T> withContext(Activity context) {
        this.context = context;
        return this;
    }

    public BaseRequest<T> setOnRequestListener(OnRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void runAsync(Object identifier) {
        final int id = RequestHandler.register(identifier);
        Timber.d(getRequestType() + " " + url);
        // Not the last step, so the id stays registered. It is posted before the call is enqueued
        // and so reaches the main thread ahead of any outcome.
        deliver(id, false, new Runnable() {
            @Override
            public void run() {
                listener.onProcessing();
            }
        });
        // The subclass sets the method and body on a builder that already has the URL.
        Request request = finalizeRequest(new Request.Builder().url(url));
        RemoteApiClient.INSTANCE.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(id, true, new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(id, ErrorCode.NETWORK_ERROR.code);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read to text once, here on OkHttp's thread, and serves both the
                // success parse and the error parse.
                String text = response.body().string();
                // isSuccessful means a code from 200 to 299; handleResponse also parses off the
                // main thread.
                if (response.isSuccessful()) {
                    try {
                        final ApiResult<T> result = handleResponse(code, text);
                        deliver(id, true, new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(id, result);
                            }
                        });
                    } catch (ParserException e) {
                        deliver(id, true, new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(id, ErrorCode.PARSER_FAIL.code);
                            }
                        });
                    }
                    return;
                }
                // A body the default error class can't parse leaves this null, so a 404 with such
                // a body ends as onError(id, 404).
                Object parsedError = null;
                if (defaultErrorClass != null) {
                    try {
                        parsedError = RequestUtils.parse(defaultErrorClass, text);
                    } catch (ParserException ignored) {
                    }
                }
                final Object error = parsedError;
                deliver(id, true, new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            listener.onError(id, code, error);
                        } else {
                            listener.onError(id, code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the step on the main thread (through the activity, when one was given); the last step
     * frees the id once the listener has read it.
     */
    private void deliver(final int id, final boolean last, final Runnable step) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                step.run();
                if (last) {
                    RequestHandler.release(id);
                }
            }
        };
        // runOnUiThread runs the step at once when already on the main thread; without an activity
        // the step is always posted to the main looper.
        if (context != null) {
            context.runOnUiThread(run);
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
