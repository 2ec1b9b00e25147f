package trackselect;

/** Constraints for choosing tracks. */
public class SelectionParameters {}
