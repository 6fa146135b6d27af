/*
 * Declares a stack of long words that callers change in place. Words can be pushed, popped and
 * combined bitwise, either at the top or at an index. Whole ranges can be moved between stacks,
 * and capacity can be managed.
 */
package unnamed;

/**
 * A stack of 64-bit words, addressable by index from the bottom.
 */
public interface LongStack {

	void andWord(int index, long word);

	void clear();

	long getWord(int index);

	void andTop(long word);

	void insertGap(int location, int length);

	long peek();

	void setWord(int index, long value);

	/**
	 * Callers must handle CloneNotSupportedException.
	 */
	LongStack copy() throws CloneNotSupportedException;

	void ensureCapacity(int address);

	void pushRange(LongStack stack, int start, int length);

	void pop();

	void removeRange(int start, int length);

	void setTop(long value);

	void pushInvertedRange(LongStack stack, int start, int length);

	void invertWord(int index);

	void push(long value);

	void orTop(long word);

	void orWord(int index, long word);

	void swapWith(LongStack stack);

	int size();

	void release();
}
