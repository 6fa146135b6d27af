// Stand-in for ExoPlayer's TtmlStyle, which is package-private in ExoPlayer and so can't be had:
// the style of a TTML node, with the getters TtmlRenderUtil calls, chain() and the setters that build a style.
package com.google.android.exoplayer2.text.ttml;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

public final class TtmlStyle {
    public static final int UNSPECIFIED = -1;
    public static final int FONT_SIZE_UNIT_PIXEL = 1;
    public static final int FONT_SIZE_UNIT_EM = 2;
    public static final int FONT_SIZE_UNIT_PERCENT = 3;
    public static final int RUBY_TYPE_CONTAINER = 1;
    public static final int RUBY_TYPE_BASE = 2;
    public static final int RUBY_TYPE_TEXT = 3;
    public static final int RUBY_TYPE_DELIMITER = 4;

    private int fontColor;
    private boolean hasFontColor;
    private int backgroundColor;
    private boolean hasBackgroundColor;
    @Nullable private String fontFamily;
    /**
     * This stub keeps the raw tts:textEmphasis string, unlike ExoPlayer's TtmlStyle, which stores
     * an already parsed TextEmphasis.
     */
    @Nullable private String textEmphasis;
    private int bold = UNSPECIFIED;
    private int italic = UNSPECIFIED;
    private int linethrough = UNSPECIFIED;
    private int underline = UNSPECIFIED;
    private int textCombine = UNSPECIFIED;
    private int rubyType = UNSPECIFIED;
    private int rubyPosition = UNSPECIFIED;
    private int fontSizeUnit = UNSPECIFIED;
    private float fontSize;

    /** A Typeface style, or UNSPECIFIED when neither bold nor italic is set. */
    public int getStyle() {
        if (bold == UNSPECIFIED && italic == UNSPECIFIED) {
            return UNSPECIFIED;
        }
        return (bold == 1 ? Typeface.BOLD : Typeface.NORMAL) | (italic == 1 ? Typeface.ITALIC : Typeface.NORMAL);
    }

    public TtmlStyle setBold(boolean bold) {
        this.bold = bold ? 1 : 0;
        return this;
    }

    public TtmlStyle setItalic(boolean italic) {
        this.italic = italic ? 1 : 0;
        return this;
    }

    public boolean isLinethrough() {
        return linethrough == 1;
    }

    public TtmlStyle setLinethrough(boolean linethrough) {
        this.linethrough = linethrough ? 1 : 0;
        return this;
    }

    public boolean isUnderline() {
        return underline == 1;
    }

    public TtmlStyle setUnderline(boolean underline) {
        this.underline = underline ? 1 : 0;
        return this;
    }

    public boolean hasFontColor() {
        return hasFontColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TtmlStyle setFontColor(int fontColor) {
        this.fontColor = fontColor;
        hasFontColor = true;
        return this;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public TtmlStyle setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        hasBackgroundColor = true;
        return this;
    }

    @Nullable
    public String getFontFamily() {
        return fontFamily;
    }

    public TtmlStyle setFontFamily(@Nullable String fontFamily) {
        this.fontFamily = fontFamily;
        return this;
    }

    /** The tts:textEmphasis value as written, parsed when it is drawn. */
    @Nullable
    public String getTextEmphasis() {
        return textEmphasis;
    }

    public TtmlStyle setTextEmphasis(@Nullable String textEmphasis) {
        this.textEmphasis = textEmphasis;
        return this;
    }

    public int getRubyType() {
        return rubyType;
    }

    public TtmlStyle setRubyType(int rubyType) {
        this.rubyType = rubyType;
        return this;
    }

    public int getRubyPosition() {
        return rubyPosition;
    }

    public TtmlStyle setRubyPosition(int rubyPosition) {
        this.rubyPosition = rubyPosition;
        return this;
    }

    public boolean getTextCombine() {
        return textCombine == 1;
    }

    public TtmlStyle setTextCombine(boolean textCombine) {
        this.textCombine = textCombine ? 1 : 0;
        return this;
    }

    public int getFontSizeUnit() {
        return fontSizeUnit;
    }

    public float getFontSize() {
        return fontSize;
    }

    /**
     * This stub sets the size and its unit in one call, unlike ExoPlayer's TtmlStyle, which has
     * separate setters for the font size and the font size unit.
     */
    public TtmlStyle setFontSize(float fontSize, int fontSizeUnit) {
        this.fontSize = fontSize;
        this.fontSizeUnit = fontSizeUnit;
        return this;
    }

    /** Takes from the ancestor each attribute that this style leaves unset; returns this style. */
    public TtmlStyle chain(@Nullable TtmlStyle ancestor) {
        if (ancestor == null) {
            return this;
        }
        if (!hasFontColor && ancestor.hasFontColor) {
            setFontColor(ancestor.fontColor);
        }
        if (!hasBackgroundColor && ancestor.hasBackgroundColor) {
            setBackgroundColor(ancestor.backgroundColor);
        }
        if (fontFamily == null) {
            fontFamily = ancestor.fontFamily;
        }
        if (textEmphasis == null) {
            textEmphasis = ancestor.textEmphasis;
        }
        if (bold == UNSPECIFIED) {
            bold = ancestor.bold;
        }
        if (italic == UNSPECIFIED) {
            italic = ancestor.italic;
        }
        if (linethrough == UNSPECIFIED) {
            linethrough = ancestor.linethrough;
        }
        if (underline == UNSPECIFIED) {
            underline = ancestor.underline;
        }
        if (textCombine == UNSPECIFIED) {
            textCombine = ancestor.textCombine;
        }
        if (rubyType == UNSPECIFIED) {
            rubyType = ancestor.rubyType;
        }
        if (rubyPosition == UNSPECIFIED) {
            rubyPosition = ancestor.rubyPosition;
        }
        if (fontSizeUnit == UNSPECIFIED) {
            fontSizeUnit = ancestor.fontSizeUnit;
            fontSize = ancestor.fontSize;
        }
        return this;
    }
}
