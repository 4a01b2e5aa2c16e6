/*
 * Numeric codes for client-side failure kinds, counting down from 99.
 */
package dk.dorviren.data.remote;

public enum ErrorCode {
    PARSER_FAIL(99),
    NO_BODY(98),
    NO_NETWORK(97),
    NETWORK_ERROR(96);

    public int code;

    ErrorCode(final int code) {
        this.code = code;
    }
}
