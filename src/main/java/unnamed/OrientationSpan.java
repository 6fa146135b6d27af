package unnamed;

import com.google.android.exoplayer2.text.span.LanguageFeatureSpan;

/**
 * Horizontal text in a vertical line (tts:textCombine), as ExoPlayer's HorizontalTextInVerticalContextSpan,
 * which is final.
 */
public final class OrientationSpan implements LanguageFeatureSpan {
}
