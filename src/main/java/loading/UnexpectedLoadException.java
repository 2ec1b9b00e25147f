/*
 * A load failure with no message or cause, caught like any IOException.
 */
package loading;

public class UnexpectedLoadException extends java.io.IOException {}
