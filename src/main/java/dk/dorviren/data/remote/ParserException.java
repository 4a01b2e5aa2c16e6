/*
 * An IOException subtype for parse failures, so it follows the ordinary I/O error paths.
 */
package dk.dorviren.data.remote;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(final String s) {
        super(s);
    }

    public ParserException() {

    }
}
