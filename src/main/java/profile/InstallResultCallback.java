/*
 * Receives a result code and an optional value from profile installation, for logging.
 */
package profile;

import java.io.Serializable;

public interface InstallResultCallback {
    void logInstallResult(int code, Serializable value);
}
