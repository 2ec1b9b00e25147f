package datasource;

/** A load error that retrying cannot mend. */
public class NonRetryableException extends java.io.IOException {}
