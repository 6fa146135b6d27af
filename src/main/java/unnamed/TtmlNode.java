package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.ttml.TtmlStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a TTML document: a text node (with {@code text}) or an element with its own style, the ids of the
 * global styles it links and its children.
 */
public final class TtmlNode {
    @Nullable public final String text;
    @Nullable public final TtmlStyle style;
    @Nullable public final TtmlNode parent;
    @Nullable private final String[] styleIds;
    /**
     * Children keep the order in which they were constructed.
     */
    private final List<TtmlNode> children = new ArrayList<>();

    /** Creates the node as the last child of {@code parent}. */
    public TtmlNode(@Nullable String text, @Nullable TtmlStyle style, @Nullable String[] styleIds,
            @Nullable TtmlNode parent) {
        this.text = text;
        this.style = style;
        this.styleIds = styleIds;
        this.parent = parent;
        // Attaching here means a child can't be created without being listed, nor be listed twice.
        if (parent != null) {
            parent.children.add(this);
        }
    }

    @Nullable
    public String[] getStyleIds() {
        return styleIds;
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 until getChildCount().
     */
    public TtmlNode getChild(int index) {
        return children.get(index);
    }
}
