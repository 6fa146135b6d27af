/*
 * Maps a TTML emphasis value to an ExoPlayer TextEmphasis by checking for keywords anywhere among
 * its lower-cased, whitespace-separated words, so word order and unknown words do not matter.
 */
package unnamed;

import com.google.android.exoplayer2.text.span.TextAnnotation;
import com.google.android.exoplayer2.text.span.TextEmphasisSpan;
import com.google.android.exoplayer2.text.ttml.TextEmphasis;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Parses TTML's tts:textEmphasis: "none" or "auto", or a shape and fill, each with an optional position. */
public final class TtmlEmphasisParser {
    private TtmlEmphasisParser() {
    }

    public static TextEmphasis parseEmphasis(String value) {
        List<String> words = Arrays.asList(value.trim().toLowerCase(Locale.US).split("\\s+"));
        // after wins over before; with neither, the position is outside.
        int position = words.contains("after") ? TextAnnotation.POSITION_AFTER
                : words.contains("before") ? TextAnnotation.POSITION_BEFORE : TextEmphasis.POSITION_OUTSIDE;
        // none wins over any shape or fill word, but keeps the position.
        if (words.contains("none")) {
            return new TextEmphasis(TextEmphasisSpan.MARK_SHAPE_NONE, TextEmphasisSpan.MARK_FILL_UNKNOWN, position);
        }
        int shape = words.contains("dot") ? TextEmphasisSpan.MARK_SHAPE_DOT
                : words.contains("sesame") ? TextEmphasisSpan.MARK_SHAPE_SESAME
                : words.contains("circle") ? TextEmphasisSpan.MARK_SHAPE_CIRCLE : TextEmphasis.MARK_SHAPE_AUTO;
        boolean open = words.contains("open");
        // Examples: open alone gives open circles; sesame alone gives filled sesame; dot open
        // gives open dots; auto with any other words gives the automatic shape.
        if (words.contains("auto") || (shape == TextEmphasis.MARK_SHAPE_AUTO && !open && !words.contains("filled"))) {
            return new TextEmphasis(TextEmphasis.MARK_SHAPE_AUTO, TextEmphasisSpan.MARK_FILL_UNKNOWN, position);
        }
        // A fill alone draws circles; a shape alone is filled.
        return new TextEmphasis(shape == TextEmphasis.MARK_SHAPE_AUTO ? TextEmphasisSpan.MARK_SHAPE_CIRCLE : shape,
                open ? TextEmphasisSpan.MARK_FILL_OPEN : TextEmphasisSpan.MARK_FILL_FILLED, position);
    }
}
