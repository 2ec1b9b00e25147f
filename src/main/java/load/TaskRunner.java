/*
 * Holds only a name; runners compare by identity, not by name.
 */
package load;

/** Runs a track's load tasks; the name tells runners apart. */
public final class TaskRunner {
    public final String name;

    public TaskRunner(String name) {
        this.name = name;
    }
}
