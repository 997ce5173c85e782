/*
 * Iterator over a private copy of a null-free array. It keeps an atomic counter, so concurrent
 * next calls each claim a distinct index.
 */
package software.dratevex.iterators.threadsafe;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadSafeFixedIterator<T> implements Iterator<T> {

	private final T[] elements;
	private final AtomicInteger counter;

	public ThreadSafeFixedIterator(T[] e) {
		// Any null element throws NullPointerException before the copy is made.
		Arrays.stream(e).forEach(Objects::requireNonNull);
		this.elements = Arrays.copyOf(e, e.length);
		this.counter = new AtomicInteger();
	}

	@Override
	public final boolean hasNext() {
		return counter.getAcquire() < elements.length;
	}

	@Override
	public final T next() {
		// Once the counter passes the length, the array access throws
		// ArrayIndexOutOfBoundsException.
		return elements[counter.getAndIncrement()];
	}
}
