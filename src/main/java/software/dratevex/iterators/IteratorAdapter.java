/*
 * Turns an iterator of a subtype into one of its supertype. The constructor drains the source into
 * a list, then iterates a fixed snapshot of that list.
 */
package software.dratevex.iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IteratorAdapter<E extends B, B> implements Iterator<B> {

	private final Iterator<B> adapted;
	
	public IteratorAdapter(final Iterator<E> s) {
		final List<B> bs = new ArrayList<>();
		// Consumes the source completely; it is exhausted once the constructor returns.
		s.forEachRemaining(bs::add);
		this.adapted = FixedIterators.iterator(bs);
	}
	
	@Override
	public final boolean hasNext() {
		return adapted.hasNext();
	}
	
	@Override
	public final B next() {
		return adapted.next();
	}
}
