/*
 * Tests the TTML helpers that turn a TtmlStyle into spans over a range of text, resolve a node's
 * style with global styles, and normalize newlines. Each apply call styles its own character of
 * "abcdef" and returns the first span of the asked type there, so cases don't see each other's
 * spans.
 */
package unnamed;

import static com.google.android.exoplayer2.text.ttml.TtmlStyle.*;
import static org.junit.Assert.*;
import static unnamed.TtmlRenderUtil.*;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.*;
import com.google.android.exoplayer2.text.span.HorizontalTextInVerticalContextSpan;
import com.google.android.exoplayer2.text.span.RubySpan;
import com.google.android.exoplayer2.text.span.TextEmphasisSpan;
import com.google.android.exoplayer2.text.ttml.TtmlStyle;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TtmlRenderUtilTest {
    private final SpannableStringBuilder text = new SpannableStringBuilder("abcdef");
    private final Map<String, TtmlStyle> globals = new HashMap<>();

    private <T> T apply(TtmlStyle style, int at, TtmlNode parent, int verticalType, Class<T> type) {
        // Styles only [at, at + 1); globals serve the ruby lookups.
        applyStyle(text, at, at + 1, style, parent, globals, verticalType);
        T[] spans = text.getSpans(at, at + 1, type);
        return spans.length == 0 ? null : spans[0];
    }

    private <T> T at0(Class<T> type) {
        return text.getSpans(0, 1, type)[0];
    }

    @Test
    public void applyStyleSetsASpanForEachAttributeSet() {
        TtmlStyle all = new TtmlStyle().setBold(true).setItalic(true).setLinethrough(true).setUnderline(true)
                .setFontColor(1).setBackgroundColor(2).setFontFamily("serif").setTextCombine(true);
        // Bold and italic become one BOLD_ITALIC StyleSpan, and a pixel size an absolute one.
        assertEquals(12, apply(all.setFontSize(12, FONT_SIZE_UNIT_PIXEL), 0, null, 0, AbsoluteSizeSpan.class).getSize());
        assertEquals(Typeface.BOLD_ITALIC, at0(StyleSpan.class).getStyle());
        assertEquals(1, at0(ForegroundColorSpan.class).getForegroundColor());
        assertEquals(2, at0(BackgroundColorSpan.class).getBackgroundColor());
        assertEquals("serif", at0(TypefaceSpan.class).getFamily());
        assertNotNull(at0(StrikethroughSpan.class));
        assertNotNull(at0(UnderlineSpan.class));
        assertNotNull(at0(HorizontalTextInVerticalContextSpan.class));
        // em sizes give a relative span as they are, percent sizes over 100: 50% is 0.5.
        assertEquals(1.5f, apply(new TtmlStyle().setFontSize(1.5f, FONT_SIZE_UNIT_EM), 1, null, 0,
                RelativeSizeSpan.class).getSizeChange(), 0);
        assertEquals(0.5f, apply(new TtmlStyle().setFontSize(50, FONT_SIZE_UNIT_PERCENT), 2, null, 0,
                RelativeSizeSpan.class).getSizeChange(), 0);
        // Object.class matches any span, so null proves an empty style adds none.
        assertNull(apply(new TtmlStyle(), 3, null, 0, Object.class));
    }

    private String emphasis(String value, int verticalType) {
        TextEmphasisSpan span =
                apply(new TtmlStyle().setTextEmphasis(value), 0, null, verticalType, TextEmphasisSpan.class);
        return span.markShape + " " + span.markFill + " " + span.position;
    }

    @Test
    public void emphasisWithoutShapeTakesOneByVerticalTypeAndOutsideIsDrawnBefore() {
        // Given parts give 2 2 2; without a shape, vertical types 0 and 2 give shapes 1 and 3, and
        // outside keeps auto's position.
        assertEquals("2 2 2", emphasis("dot open after", 1));
        assertEquals("1 1 1", emphasis("auto", 0));
        assertEquals("3 1 1", emphasis("outside", 2));
    }

    @Test
    public void rubyBaseTakesTextAndPositionFromItsContainer() {
        // The container's style comes from globals by id "c" and sets ruby position 2.
        globals.put("c", new TtmlStyle().setRubyType(RUBY_TYPE_CONTAINER).setRubyPosition(2));
        TtmlNode container = new TtmlNode(null, null, new String[] {"c"}, null);
        TtmlStyle base = new TtmlStyle().setRubyType(RUBY_TYPE_BASE), rubyText = new TtmlStyle().setRubyType(RUBY_TYPE_TEXT);
        // Tree: container, a ruby-text node under it, the text "ka" under that.
        TtmlNode rt = new TtmlNode(null, rubyText, null, container);
        new TtmlNode("ka", null, null, rt);
        // The base takes its text from the ruby-text node and position 2 from the container; once
        // the ruby-text style sets 1, that wins.
        RubySpan first = apply(base, 0, container, 0, RubySpan.class);
        assertEquals("ka 2", first.rubyText + " " + first.position);
        rubyText.setRubyPosition(1);
        assertEquals(1, apply(base, 1, container, 0, RubySpan.class).position);

        // Without a container, or with two texts under the ruby-text node, no ruby span is made;
        // the second case logs one message.
        assertNull(apply(base, 2, null, 0, RubySpan.class));
        new TtmlNode("x", null, null, rt);
        assertNull(apply(base, 3, container, 0, RubySpan.class));
        assertEquals(1, ShadowLog.getLogsForTag("").size());
        // Ruby text and delimiters get a DeleteTextSpan.
        assertNotNull(apply(rubyText, 4, null, 0, DeleteTextSpan.class));
        assertNotNull(apply(new TtmlStyle().setRubyType(RUBY_TYPE_DELIMITER), 5, null, 0, DeleteTextSpan.class));
    }

    @Test
    public void resolveStyleChainsTheNodeStyleWithGlobalStylesInOrder() {
        TtmlStyle a = new TtmlStyle().setUnderline(true), own = new TtmlStyle(), two = new TtmlStyle();
        globals.put("a", a);
        globals.put("b", new TtmlStyle().setUnderline(false).setLinethrough(true));
        // A given style is chained with the globals and returned; the first id to set an attribute
        // wins, so b's false underline doesn't override a's.
        assertSame(own, resolveStyle(own, new String[] {"a"}, globals));
        assertSame(two, resolveStyle(two, new String[] {"a", "b"}, globals));
        assertTrue(own.isUnderline() && two.isUnderline() && two.isLinethrough());
        // One id alone returns that global itself; several ids build a new style, leaving a
        // unchanged.
        assertSame(a, resolveStyle(null, new String[] {"a"}, globals));
        TtmlStyle ids = resolveStyle(null, new String[] {"b", "a"}, globals);
        assertTrue(ids.isLinethrough() && !ids.isUnderline() && !a.isLinethrough());
        // No style and no ids give null.
        assertNull(resolveStyle(null, null, globals));
    }

    @Test
    public void newlinesGiveWhatTheHiddenPatternsMakeAndEndsLookPastSpaces() {
        // Pins the output for a CRLF.
        assertEquals("   a       b   ", normalizeNewlines("a\r\nb"));
        SpannableStringBuilder open = new SpannableStringBuilder("a "), ended = new SpannableStringBuilder("a\n ");
        ensureTrailingNewline(open);
        ensureTrailingNewline(ended);
        // A newline is appended only when the last character other than spaces isn't one: "a "
        // gets one, "a\n " stays.
        assertEquals("a \n|a\n ", open + "|" + ended);
    }
}
