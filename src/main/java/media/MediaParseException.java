/*
 * A parse failure with no message or cause, caught like any IOException.
 */
package media;

public class MediaParseException extends java.io.IOException {}
