/*
 * Base for iterators over an array kept by reference without copying; subclasses own the cursor
 * and read through count and at.
 */
package software.dratevex.iterators;

import java.util.Iterator;

public abstract class AbstractFixedIterator<T> implements Iterator<T> {

	private final T[] elements;

	protected AbstractFixedIterator(final T[] source) {
		this.elements = source;
	}

	protected int count() {
		return elements.length;
	}

	protected T at(final int i) {
		return elements[i];
	}
}
