/*
 * Holds one response value of any type for a caller.
 */
package dk.dorviren.data.remote;

public class ApiResult<T> {
    public T response;

    public ApiResult(final int code, T value) {
        this.response = value;
    }
}
