/*
 * Enum halving walk whose cursor is an AtomicInteger shared between callers. Each tryAdvance or
 * trySplit claims the current index and halves it in one atomic step. Two calls therefore never
 * get the same nonzero ordinal.
 */
package software.dratevex.iterators.threadsafe;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import software.dratevex.iterators.AbstractEnumSpliterator;

public final class ThreadSafeEnumSpliterator<E extends Enum<E>> extends AbstractEnumSpliterator<E> {

	private final AtomicInteger current;

	public ThreadSafeEnumSpliterator(final E source) {
		super(source);
		this.current = new AtomicInteger(source.ordinal());
	}

	@Override
	public boolean tryAdvance(final Consumer<? super E> action) {
		// Halving zero leaves zero, so updating before the check is harmless; the test uses the
		// claimed value, not a fresh read.
		final int index = current.getAndUpdate(i -> i >>> 1);
		if (index > 0) {
			action.accept(at(index));
		}
		return index > 0;
	}

	@Override
	public Spliterator<E> trySplit() {
		final int splitIndex = current.getAndUpdate(i -> i >>> 1);
		if (splitIndex == 0) {
			return null;
		}
		final Object[] subset = { at(splitIndex) };
		return Spliterators.spliterator(subset, characteristics());
	}

	@Override
	public long estimateSize() {
		// Acquire read: another thread may change the cursor before the estimate is used.
		return Integer.SIZE - Integer.numberOfLeadingZeros(current.getAcquire());
	}
}
