package viewcompat;

/** The window insets that a view was handed. */
public final class InsetsSnapshot {
}
