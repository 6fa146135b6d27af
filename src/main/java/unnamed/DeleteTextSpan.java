package unnamed;

/** Marks text to leave out when the cue is drawn: ruby text and ruby delimiters, which a RubySpan shows. */
public final class DeleteTextSpan {
}
