/*
 * Carries an HTTP status, also in the message: 404 reads as "Response code: 404".
 */
package datasource;

import java.io.IOException;

public class HttpStatusException extends IOException {
    public final int responseCode;

    public HttpStatusException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
