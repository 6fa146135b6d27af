// Stand-in for ExoPlayer's TextEmphasis, which is package-private in ExoPlayer and so can't be had:
// a parsed tts:textEmphasis value (TextEmphasisSpan shape and fill, TextAnnotation position, -2 for outside).
package com.google.android.exoplayer2.text.ttml;

public final class TextEmphasis {
    /** No explicit shape: the renderer picks one. */
    public static final int MARK_SHAPE_AUTO = -1;
    public static final int POSITION_OUTSIDE = -2;

    public final int markShape;
    public final int markFill;
    public final int position;

    /**
     * Public here; ExoPlayer builds a TextEmphasis only through its parse().
     */
    public TextEmphasis(int markShape, int markFill, int position) {
        this.markShape = markShape;
        this.markFill = markFill;
        this.position = position;
    }
}
