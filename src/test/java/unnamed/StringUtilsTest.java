/*
 * Checks the StringUtils helpers on null, blank and edge inputs.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void plainStringHelpers() {
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(" \t"));
        assertTrue(StringUtils.isNotBlank(" bob "));
        assertEquals("", StringUtils.nullToEmpty(null));
        assertTrue(StringUtils.equalsNullSafe(null, null));
        assertFalse(StringUtils.equalsNullSafe(null, "a"));
        assertEquals("v", StringUtils.getMapValue(Map.of("k", "v"), "k", "d"));
        assertEquals("d", StringUtils.getMapValue(Map.of("k", "v"), "x", "d"));
        // A null map gives the default, as a missing key does.
        assertEquals("d", StringUtils.getMapValue(null, "k", "d"));
        // Printable ASCII runs from space to ~; a newline, DEL (0x7F) and é each fail.
        assertTrue(StringUtils.isPrintableAscii("a b~"));
        assertFalse(StringUtils.isPrintableAscii("a\nb"));
        assertFalse(StringUtils.isPrintableAscii("a\u007f"));
        assertFalse(StringUtils.isPrintableAscii("caf\u00e9"));
        assertTrue(StringUtils.stackTraceToString(new IllegalStateException("boom")).contains("boom"));
    }
}
