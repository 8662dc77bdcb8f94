/*
 * Checked I/O exception that carries only a message.
 */
package app.oblanex;

import java.io.IOException;

public final class ExtractionException extends IOException {
    public ExtractionException(String message) {
        super(message);
    }
}
