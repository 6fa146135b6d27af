package unnamed;

import java.nio.LongBuffer;

/**
 * A mutable, Buffer-backed, sequential stack of 64-bit integers.
 */
public final class BufferedLongStack implements LongStack, Cloneable {

	private LongBuffer words;
	private int size = 1;

	/**
	 * @param words the backing buffer
	 */
	public BufferedLongStack(LongBuffer words) {
		this.words = words;
	}

	@Override
	public void andWord(int index, long word) {
		setWord(index, word & getWord(index));
	}

	@Override
	public void clear() {
		size = 1;
		setWord(0, 0L);
	}

	@Override
	public long getWord(int index) {
		return this.words.get(index);
	}

	@Override
	public void andTop(long word) {
		andWord(size - 1, word);
	}

	public BufferedLongStack(LongBuffer words, int size) {
		this.words = words;
		this.size = size;
	}

	@Override
	public void insertGap(int location, int length) {
		for (int i = size - location - 1; i >= 0; i--) {
			setWord(location + length + i, getWord(location + i));
		}

		size += length;
	}

	@Override
	public long peek() {
		return getWord(size - 1);
	}

	@Override
	public void setWord(int index, long value) {
		this.words.put(index, value);
	}

	@Override
	public BufferedLongStack copy() throws CloneNotSupportedException {
		return new BufferedLongStack(LongBuffer.allocate(words.capacity()).put(0, words, 0, words.limit()), size);
	}

	@Override
	public void ensureCapacity(int address) {
		if (address > words.capacity()) {
			throw new RuntimeException(StringDecoder.decode("") + words.capacity() + StringDecoder.decode("") + address);
		}
	}

	@Override
	public void pushRange(LongStack stack, int start, int length) {
		for (int i = 0; i < length; i++) {
			push(stack.getWord(start + i));
		}
	}

	@Override
	public void pop() {
		setWord(--size, 0L);
	}

	@Override
	public void removeRange(int start, int length) {
		for (int i = 0; i < size - start - length; i++) {
			setWord(start + i, getWord(start + length + i));
		}

		for (int i = 0; i < length; i++) {
			pop();
		}
	}

	@Override
	public void setTop(long value) {
		setWord(size - 1, value);
	}

	@Override
	public void pushInvertedRange(LongStack stack, int start, int length) {
		for (int i = 0; i < length; i++) {
			push(~stack.getWord(start + i));
		}
	}

	@Override
	public void invertWord(int index) {
		setWord(index, ~getWord(index));
	}

	@Override
	public void push(long value) {
		setWord(size++, value);
	}

	@Override
	public void orTop(long word) {
		orWord(size - 1, word);
	}

	@Override
	public void orWord(int index, long word) {
		setWord(index, word | getWord(index));
	}

	@Override
	public void swapWith(LongStack stack) {
		if (stack instanceof BufferedLongStack) {
			BufferedLongStack other = (BufferedLongStack) stack;

			LongBuffer words = this.words;
			int size = this.size;

			this.size = other.size;
			this.words = other.words;

			other.size = size;
			other.words = words;
		} else {
			// let the other implementation perform the swap
			stack.swapWith(this);
		}
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	/**
	 * A buffered stack has nothing to release.
	 */
	@Override
	public void release() {}

}
