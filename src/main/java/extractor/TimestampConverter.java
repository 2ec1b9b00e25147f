/*
 * The extractor package's own name for the seeker's timestamp converter.
 */
package extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public interface TimestampConverter extends BinarySearchSeeker.SeekTimestampConverter {}
