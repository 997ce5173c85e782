/*
 * Builds forward iterators over an array or over a collection's toArray snapshot, picking the
 * class whose cursor width fits the length. Each reads by index from 0 upward and reports more
 * elements while the cursor is below the length.
 */
package software.dratevex.iterators;

import java.util.Collection;
import java.util.Iterator;

public enum FixedIterators {
	;

	public static <T> Iterator<T> iterator(final Collection<T> elements) {
		@SuppressWarnings("unchecked")
		final T[] array = (T[])elements.toArray();
		return FixedIterators.iterator(array);
	}

	public static <T> Iterator<T> iterator(final T[] elements) {
		final int length = elements.length;
		// Lengths under 127 keep a byte cursor in range, since it never has to exceed the length.
		if ( length < Byte.MAX_VALUE) {
			return new SmallIterator<>(elements);
		} else if ( length < Short.MAX_VALUE) {
			return new MidIterator<>(elements);
		} else {
			return new LargeIterator<>(elements);
		}
	}

	private static final class SmallIterator<T> extends AbstractFixedIterator<T> {

		private byte current = 0;

		private SmallIterator(final T[] source) {
			super(source);
		}

		@Override
		public boolean hasNext() {
			return current < count();
		}

		@Override
		public T next() {
			// Past the end, the array access throws ArrayIndexOutOfBoundsException.
			return at(current++);
		}
	}
	

	private static final class MidIterator<T> extends AbstractFixedIterator<T> {

		private short current = 0;

		private MidIterator(final T[] source) {
			super(source);
		}

		@Override
		public boolean hasNext() {
			return current < count();
		}

		@Override
		public T next() {
			return at(current++);
		}
	}

	private static final class LargeIterator<T> extends AbstractFixedIterator<T> {

		private int current = 0;

		private LargeIterator(final T[] source) {
			super(source);
		}

		@Override
		public boolean hasNext() {
			return current < count();
		}

		@Override
		public T next() {
			return at(current++);
		}
	}
}
