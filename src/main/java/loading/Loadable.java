/*
 * A load task: load runs it and may throw, and cancelLoad asks it to stop.
 */
package loading;

import java.io.IOException;

public interface Loadable {
    void cancelLoad();

    void load() throws IOException;
}
