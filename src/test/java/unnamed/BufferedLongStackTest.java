/*
 * Checks a LongBuffer-backed stack of 64-bit words: bitwise edits, gaps, range removal, pushing
 * ranges from another stack, swap, copy, clear and the capacity limit.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.LongBuffer;
import org.junit.Test;

public class BufferedLongStackTest {

    /**
     * A fresh stack already holds one word, which the first word replaces; stack(1, 6, 12) has
     * size 3 with 12 on top.
     */
    private static BufferedLongStack stack(long... words) {
        BufferedLongStack s = new BufferedLongStack(LongBuffer.allocate(16));
        s.setTop(words[0]);
        for (int i = 1; i < words.length; i++) s.push(words[i]);
        return s;
    }

    @Test
    public void stackOperations() throws Exception {
        BufferedLongStack s = stack(1, 6, 12);
        assertEquals(12, s.peek());
        // 12 & 10 = 8 on top, 1 | 2 = 3 at the bottom, word 1 becomes ~6.
        s.andTop(10);
        s.orWord(0, 2);
        s.invertWord(1);
        assertEquals(8, s.peek());
        assertEquals(3, s.getWord(0));
        assertEquals(~6L, s.getWord(1));
        s.pop();
        // ~6 already has bit 0 set, so or-ing 1 keeps it, and 3 & 1 = 1.
        s.orTop(1);
        s.andWord(0, 1);
        assertEquals(2, s.size());
        assertEquals(~6L, s.peek());
        assertEquals(1, s.getWord(0));

        s = stack(1, 2, 3);
        // A gap of 2 at index 1 moves 2 and 3 to indexes 3 and 4; removing it restores [1, 2, 3].
        s.insertGap(1, 2);
        assertEquals(5, s.size());
        assertEquals(2, s.getWord(3));
        assertEquals(3, s.getWord(4));
        s.removeRange(1, 2);
        assertEquals(3, s.size());
        assertEquals(2, s.getWord(1));
        assertEquals(0, s.getWord(3));

        BufferedLongStack other = stack(7, 8, 9);
        // Words 1 and 2 of [7, 8, 9], then ~7: [1, 2, 3, 8, 9, ~7].
        s.pushRange(other, 1, 2);
        s.pushInvertedRange(other, 0, 1);
        assertEquals(6, s.size());
        assertEquals(9, s.getWord(4));
        assertEquals(~7L, s.peek());

        s.swapWith(other);
        assertEquals(3, s.size());
        assertEquals(6, other.size());
        LongStack copy = other.copy();
        assertEquals(~7L, copy.peek());
        // The copy keeps its words, and a cleared stack is one zero word.
        other.clear();
        assertEquals(1, copy.getWord(0));
        assertEquals(1, other.size());
        assertEquals(0, other.peek());
    }

    @Test
    public void ensureCapacityRefusesAnAddressPastTheBuffer() {
        // The buffer holds 16 words, so 16 passes and 17 throws.
        BufferedLongStack s = stack(0);
        s.ensureCapacity(16);
        assertThrows(RuntimeException.class, () -> s.ensureCapacity(17));
    }
}
