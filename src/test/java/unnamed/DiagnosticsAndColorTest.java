/*
 * Pins the string outputs of ColorFormatter and the printing and throwing of DiagnosticsHelper.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsAndColorTest {

    @Test
    public void colorFormatterGivesWhatTheHiddenFormatsMake() {
        assertEquals("", ColorFormatter.toRgbaString(0x80FF0000));
        assertEquals("aa", ColorFormatter.buildClassRef("a"));
    }

    @Test
    public void diagnosticsPrintCheckTimeAndWrapThrows() {
        // System.out is restored in finally, so a failing call can't leave it redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            DiagnosticsHelper.printBanner(null);
            DiagnosticsHelper helper = new DiagnosticsHelper();
            helper.timingCheckOne();
            helper.spinOne();
            assertNotNull(helper.currentDate());
        } finally {
            System.setOut(out);
        }
        // With limit -1 the trailing empty piece is kept, so pieces minus one counts newlines:
        // exactly two lines printed in all.
        assertEquals(2, printed.toString().split("\n", -1).length - 1);
        RuntimeException thrown = assertThrows(RuntimeException.class, new DiagnosticsHelper()::throwWrappedOne);
        // The RuntimeException wraps a plain Exception, not a subclass.
        assertEquals(Exception.class, thrown.getCause().getClass());
    }
}
