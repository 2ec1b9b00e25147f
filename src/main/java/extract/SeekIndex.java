package extract;

/** Seek points of extracted media. */
public interface SeekIndex {}
