package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.span.HorizontalTextInVerticalContextSpan;
import com.google.android.exoplayer2.text.span.RubySpan;
import com.google.android.exoplayer2.text.span.SpanUtil;
import com.google.android.exoplayer2.text.span.TextAnnotation;
import com.google.android.exoplayer2.text.span.TextEmphasisSpan;
import com.google.android.exoplayer2.text.ttml.TextEmphasis;
import com.google.android.exoplayer2.text.ttml.TtmlStyle;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/**
 * Utility class that applies the styles of {@link TtmlNode} instances to spannable text.
 */
public final class TtmlRenderUtil {

  private static final String LOG_TAG = StringDecoder.decode("");

  private TtmlRenderUtil() {}

  public static String normalizeNewlines(String in) {
    return in.replaceAll("\r\n", "\n").replaceAll(StringDecoder.decode(""), "\n").replaceAll("\n", " ")
            .replaceAll(StringDecoder.decode(""), " ");
  }

  /** Applies the appropriate styles to the span. */
  public static void applyStyle(
      Spannable builder, int start, int end, TtmlStyle style, @Nullable TtmlNode parent,
      Map<String, TtmlStyle> globalStyles, int verticalType) {
    if (style.getStyle() != TtmlStyle.UNSPECIFIED) {
      builder.setSpan(new StyleSpan(style.getStyle()), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (style.isLinethrough()) {
      builder.setSpan(new StrikethroughSpan(), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (style.isUnderline()) {
      builder.setSpan(new UnderlineSpan(), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (style.hasFontColor()) {
      SpanUtil.addOrReplaceSpan(builder, new ForegroundColorSpan(style.getFontColor()), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (style.hasBackgroundColor()) {
      SpanUtil.addOrReplaceSpan(builder, new BackgroundColorSpan(style.getBackgroundColor()), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (style.getFontFamily() != null) {
      SpanUtil.addOrReplaceSpan(builder, new TypefaceSpan(style.getFontFamily()), start, end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (style.getTextEmphasis() != null) {
      TextEmphasis textEmphasis = TtmlEmphasisParser.parseEmphasis(style.getTextEmphasis());
      int markShape;
      int markFill;
      int markPosition;
      if (textEmphasis.markShape == TextEmphasis.MARK_SHAPE_AUTO) {
        // No explicit shape: filled sesame for vertical text, filled circle otherwise.
        markShape = verticalType == Cue.VERTICAL_TYPE_LR || verticalType == Cue.VERTICAL_TYPE_RL
            ? TextEmphasisSpan.MARK_SHAPE_SESAME : TextEmphasisSpan.MARK_SHAPE_CIRCLE;
        markFill = TextEmphasisSpan.MARK_FILL_FILLED;
      } else {
        markShape = textEmphasis.markShape;
        markFill = textEmphasis.markFill;
      }
      // An outside position is drawn before the text.
      if (textEmphasis.position == TextEmphasis.POSITION_OUTSIDE) {
        markPosition = TextAnnotation.POSITION_BEFORE;
      } else {
        markPosition = textEmphasis.position;
      }
      SpanUtil.addOrReplaceSpan(
          builder,
          new TextEmphasisSpan(markShape, markFill, markPosition),
          start,
          end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    switch (style.getRubyType()) {
      case TtmlStyle.RUBY_TYPE_BASE:
        // Look for an ancestor ruby container, then for its ruby text.
        TtmlNode rubyBaseNode = findRubyAncestor(parent, globalStyles);
        if (rubyBaseNode == null) {
          // No containing ruby container was found.
          break;
        }
        // Find ruby text inside the container to get the span content.
        TtmlNode rubyTextNode = findRubyText(rubyBaseNode, globalStyles);
        if (rubyTextNode == null) {
          break;
        }
        if (rubyTextNode.getChildCount() != 1 || rubyTextNode.getChild(0).text == null) {
          // Skip setting a ruby span if there is no single text element within the text element.
          Log.w(LOG_TAG, StringDecoder.decode(""));
          break;
        }
        String rubyText = Util.castNonNull(rubyTextNode.getChild(0).text);
        TtmlStyle rubyTextNodeStyle =
            TtmlRenderUtil.resolveStyle(rubyTextNode.style, rubyTextNode.getStyleIds(), globalStyles);
        int rubyTagValue = TextAnnotation.POSITION_UNKNOWN;
        if (rubyTextNodeStyle != null) {
          rubyTagValue = rubyTextNodeStyle.getRubyPosition();
        }
        if (rubyTagValue == TextAnnotation.POSITION_UNKNOWN) {
          TtmlStyle ancestorStyle =
              resolveStyle(rubyBaseNode.style, rubyBaseNode.getStyleIds(), globalStyles);
          if (ancestorStyle != null) {
            rubyTagValue = ancestorStyle.getRubyPosition();
          }
        }
        builder.setSpan(
            new RubySpan(rubyText, rubyTagValue),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case TtmlStyle.RUBY_TYPE_TEXT:
      case TtmlStyle.RUBY_TYPE_DELIMITER:
        builder.setSpan(new DeleteTextSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case TtmlStyle.RUBY_TYPE_CONTAINER:
        // no-op. ruby containers are supported implicitly
        break;
    }

    // horizontal text in vertical context.
    if (style.getTextCombine()) {
      SpanUtil.addOrReplaceSpan(
          builder,
          new HorizontalTextInVerticalContextSpan(),
          start,
          end,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    switch (style.getFontSizeUnit()) {
      case TtmlStyle.FONT_SIZE_UNIT_PIXEL:
        SpanUtil.addOrReplaceSpan(
            builder,
            new AbsoluteSizeSpan((int) style.getFontSize(), true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case TtmlStyle.FONT_SIZE_UNIT_EM:
        SpanUtil.addOrReplaceSpan(
            builder,
            new RelativeSizeSpan(style.getFontSize()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case TtmlStyle.FONT_SIZE_UNIT_PERCENT:
        SpanUtil.addOrReplaceSpan(
            builder,
            new RelativeSizeSpan(style.getFontSize() / 100),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
    }
  }

  @Nullable
  private static TtmlNode findRubyAncestor(@Nullable TtmlNode node,
      Map<String, TtmlStyle> globalStyles) {
    while (node != null) {
      TtmlStyle style = TtmlRenderUtil.resolveStyle(node.style, node.getStyleIds(), globalStyles);
      if (style != null && style.getRubyType() == TtmlStyle.RUBY_TYPE_CONTAINER) {
        return node;
      }
      node = node.parent;
    }
    return null;
  }

  @Nullable
  private static TtmlNode findRubyText(TtmlNode rubyContainerNode, Map<String, TtmlStyle> globalStyles) {
    Deque<TtmlNode> childStack = new ArrayDeque<>();
    childStack.push(rubyContainerNode);
    while (!childStack.isEmpty()) {
      TtmlNode node = childStack.pop();
      TtmlStyle nodeStyle =
          TtmlRenderUtil.resolveStyle(node.style, node.getStyleIds(), globalStyles);
      if (nodeStyle != null && nodeStyle.getRubyType() == TtmlStyle.RUBY_TYPE_TEXT) {
        return node;
      }
      for (int i = node.getChildCount() - 1; i >= 0; i--) {
        childStack.push(node.getChild(i));
      }
    }
    return null;
  }

  public static void ensureTrailingNewline(SpannableStringBuilder builder) {
    // Skip trailing spaces.
    int i;
    for (i = builder.length() - 1; i >= 0 && builder.charAt(i) == ' '; i--) {}
    if (i >= 0 && builder.charAt(i) != '\n') {
      builder.append('\n');
    }
  }

  @Nullable
  public static TtmlStyle resolveStyle(
      @Nullable TtmlStyle style, @Nullable String[] styleIds, Map<String, TtmlStyle> globalStyles) {
    if (style != null) {
      // Merge the node style with the linked global styles.
      if (styleIds != null && styleIds.length == 1) {
        return style.chain(globalStyles.get(styleIds[0]));
      } else if (styleIds != null && styleIds.length > 1) {
        for (String id : styleIds) {
          style.chain(globalStyles.get(id));
        }
      }
    } else if (styleIds != null) {
      // Link only in global styles.
      if (styleIds.length == 1) {
        style = globalStyles.get(styleIds[0]);
      } else if (styleIds.length > 1) {
        style = new TtmlStyle();
        for (String id : styleIds) {
          style.chain(globalStyles.get(id));
        }
      }
    }
    return style;
  }
}
