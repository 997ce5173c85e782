/*
 * Turns a spliterator of a subtype into one of its supertype. The constructor drains the source
 * into a list and wraps a fixed iterator over it as a sized spliterator. Traversal, splitting and
 * size go to that wrapper, while the comparator still comes from the kept source.
 */
package software.dratevex.iterators;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;

public final class SpliteratorAdapter<E extends B, B> implements Spliterator<B> {

	private final Spliterator<B> adapted;
	private final Spliterator<E> source;
	
	public SpliteratorAdapter(final Spliterator<E> s) {
		source = s;
		final List<B> bs = new ArrayList<>();
		s.forEachRemaining(bs::add);
		// The library wrapper adds SIZED and SUBSIZED to the source's characteristics, unless they
		// include CONCURRENT.
		adapted = Spliterators.spliterator(FixedIterators.iterator(bs), bs.size(), s.characteristics());
	}
	
	@Override
	public final boolean tryAdvance(final Consumer<? super B> action) {
		return adapted.tryAdvance(action);
	}
	
	@Override
	public final Spliterator<B> trySplit() {
		return adapted.trySplit();
	}
	
	@Override
	public final long estimateSize() {
		return adapted.estimateSize();
	}
	
	@Override
	public final int characteristics() {
		return adapted.characteristics();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final Comparator<? super B> getComparator() {
		// A comparator for E is returned as one for B, and a source that is not SORTED may throw
		// IllegalStateException here.
		return (Comparator<? super B>) source.getComparator();
	}
}
