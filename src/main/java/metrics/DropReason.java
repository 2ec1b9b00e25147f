/*
 * Stored numbers are kept apart from ordinals; fromNumber maps 2 to CACHE_FULL and any unlisted
 * number, such as 7, to UNKNOWN.
 */
package metrics;

/** Why events were dropped; number is what the store keeps. */
public enum DropReason {
    UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }

    public static DropReason fromNumber(int number) {
        for (DropReason reason : values()) {
            if (reason.number == number) {
                return reason;
            }
        }
        return UNKNOWN;
    }
}
