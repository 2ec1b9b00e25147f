package persistence;

/** Stores events until they are delivered or too old. */
public interface EventStore {
}
