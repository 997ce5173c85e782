/*
 * Prints what each iterator and spliterator from the library yields for a small input: two arrays,
 * a list, enum constants and a TreeSet. Iterators are collected with drain. Spliterators are
 * wrapped in streams through StreamSupport, and the last one runs as a parallel stream.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.StreamSupport;

import software.dratevex.iterators.EnumSpliterators;
import software.dratevex.iterators.FixedIterators;
import software.dratevex.iterators.IteratorAdapter;
import software.dratevex.iterators.SpliteratorAdapter;
import software.dratevex.iterators.threadsafe.ThreadSafeEnumSpliterator;
import software.dratevex.iterators.threadsafe.ThreadSafeFixedIterator;

public class Example {

	enum Planet { MERCURY, VENUS, EARTH, MARS, JUPITER, SATURN, URANUS, NEPTUNE }

	/**
	 * Collects whatever the iterator has left into a new list, which exhausts it; every iterator
	 * printed below goes through this.
	 */
	private static <T> List<T> drain(final Iterator<T> iterator) {
		final List<T> list = new ArrayList<>();
		iterator.forEachRemaining(list::add);
		return list;
	}

	public static void main(final String[] args) {
		System.out.println("FixedIterators over an array: " + drain(FixedIterators.iterator(new String[] { "a", "b", "c" })));
		System.out.println("FixedIterators over a list: " + drain(FixedIterators.iterator(List.of(3, 1, 2))));
		System.out.println("EnumSpliterators from NEPTUNE: " + StreamSupport.stream(EnumSpliterators.spliterator(Planet.NEPTUNE), false).toList());
		// The two type arguments let an Iterator over Integer be used where an Iterator over
		// Number is expected.
		final Iterator<Number> numbers = new IteratorAdapter<Integer, Number>(List.of(4, 5, 6).iterator());
		System.out.println("IteratorAdapter: " + drain(numbers));
		System.out.println("SpliteratorAdapter over a TreeSet: " + StreamSupport.stream(new SpliteratorAdapter<Integer, Number>(new TreeSet<>(List.of(3, 1, 2)).spliterator()), false).toList());
		System.out.println("ThreadSafeFixedIterator: " + drain(new ThreadSafeFixedIterator<>(new String[] { "x", "y", "z" })));
		System.out.println("ThreadSafeEnumSpliterator from SATURN, in parallel: " + StreamSupport.stream(new ThreadSafeEnumSpliterator<>(Planet.SATURN), true).toList());
	}
}
