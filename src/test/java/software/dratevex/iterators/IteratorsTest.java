/*
 * JUnit tests that compare what the library's iterators and spliterators yield with expected
 * lists. Iterators are exhausted into lists with drain. Both enum spliterators are checked against
 * one fixed walk through streams and through tryAdvance. Other tests cover two threads sharing one
 * thread-safe spliterator, adapting a sorted source, copying of the array given to
 * ThreadSafeFixedIterator, and refusing null elements.
 */
package software.dratevex.iterators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.TreeSet;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

import software.dratevex.iterators.threadsafe.ThreadSafeEnumSpliterator;
import software.dratevex.iterators.threadsafe.ThreadSafeFixedIterator;

class IteratorsTest {

	enum E { A0, A1, A2, A3, A4, A5, A6, A7 }

	private static <T> List<T> drain(final Iterator<T> iterator) {
		final List<T> list = new ArrayList<>();
		iterator.forEachRemaining(list::add);
		return list;
	}

	@Test
	void fixedIteratorsGiveAnArrayAndACollectionWholeAndInOrder() {
		assertEquals(List.of("a", "b", "c"), drain(FixedIterators.iterator(new String[] { "a", "b", "c" })));
		assertEquals(List.of(3, 1, 2), drain(FixedIterators.iterator(List.of(3, 1, 2))));
	}

	@Test
	void fixedIteratorsGiveEveryElementWithEachCounterSize() {
		// Each length builds the array 0, 1, ..., length-1 and expects it back whole and in order.
		for (final int length : new int[] { 126, 127, 32767 }) {
			final Integer[] elements = IntStream.range(0, length).boxed().toArray(Integer[]::new);
			assertEquals(Arrays.asList(elements), drain(FixedIterators.iterator(elements)));
		}
	}

	@Test
	void iteratorAdapterGivesTheSameElementsInOrder() {
		final Iterator<Number> numbers = new IteratorAdapter<Integer, Number>(List.of(3, 1, 2).iterator());
		assertEquals(List.of(3, 1, 2), drain(numbers));
	}

	/**
	 * Takes a factory so both enum spliterator types must meet the same expectations: starting at
	 * A7 the walk is A7, A3, A1, and starting at A0 it is empty.
	 */
	private static void assertStreamsGiveTheWalk(final Function<E, Spliterator<E>> spliterator) {
		Map.of(E.A7, List.of(E.A7, E.A3, E.A1), E.A0, List.<E>of()).forEach((e, walk) -> {
			assertEquals(walk, StreamSupport.stream(spliterator.apply(e), false).toList());
			// A fresh spliterator is built for each stream, since a traversed spliterator is used
			// up; count is checked apart from toList, and the parallel stream below must keep the
			// same order.
			assertEquals(walk.size(), StreamSupport.stream(spliterator.apply(e), false).count());
			assertEquals(walk, StreamSupport.stream(spliterator.apply(e), true).toList());
		});
	}

	@Test
	void enumSpliteratorStreamsGiveTheWalk() {
		assertStreamsGiveTheWalk(EnumSpliterators::spliterator);
	}

	@Test
	void threadSafeEnumSpliteratorStreamsGiveTheWalk() {
		assertStreamsGiveTheWalk(ThreadSafeEnumSpliterator::new);
	}

	@Test
	void tryAdvanceIsTrueForEachElementHandedOverAndFalseAfter() {
		for (final Spliterator<E> s : List.of(EnumSpliterators.spliterator(E.A7), new ThreadSafeEnumSpliterator<>(E.A7))) {
			final List<E> handed = new ArrayList<>();
			int advances = 0;
			// Counting true results apart from the collected elements catches a tryAdvance that
			// returns true without calling the action.
			while (s.tryAdvance(handed::add)) {
				advances++;
			}
			assertEquals(List.of(E.A7, E.A3, E.A1), handed);
			assertEquals(3, advances);
		}
	}

	@Test
	void threadsSharingAThreadSafeEnumSpliteratorEachTakeAnotherElement() throws InterruptedException {
		final Spliterator<E> s = new ThreadSafeEnumSpliterator<>(E.A7);
		final CyclicBarrier bothHandedOver = new CyclicBarrier(2);
		final List<E> taken = Collections.synchronizedList(new ArrayList<>());
		// The action waits on a two-party barrier, so it completes only if the other thread is
		// inside its own action at the same time; if the spliterator let only one action run at a
		// time, await would time out after five seconds and the action would throw.
		final Runnable take = () -> s.tryAdvance(e -> {
			taken.add(e);
			try {
				bothHandedOver.await(5, TimeUnit.SECONDS);
			} catch (final Exception x) {
				throw new IllegalStateException(x);
			}
		});
		final Thread other = new Thread(take);
		other.start();
		take.run();
		other.join();
		// Two distinct elements, A7 and A3, in either order, show that the threads did not take
		// the same one.
		assertEquals(Set.of(E.A7, E.A3), Set.copyOf(taken));
	}

	@Test
	void spliteratorAdapterStreamsASortedSourceInItsOrder() {
		assertEquals(List.of(1, 2, 3), StreamSupport.stream(new SpliteratorAdapter<Integer, Number>(new TreeSet<>(List.of(3, 1, 2)).spliterator()), false).toList());
		// sorted orders the walk A7, A3, A1 by ordinal into A1, A3, A7.
		assertEquals(List.of(E.A1, E.A3, E.A7), StreamSupport.stream(new SpliteratorAdapter<E, Object>(EnumSpliterators.spliterator(E.A7)), false).sorted().toList());
	}

	@Test
	void threadSafeFixedIteratorGivesACopyOfTheArrayWholeAndInOrder() {
		final String[] array = { "a", "b", "c" };
		final Iterator<String> iterator = new ThreadSafeFixedIterator<>(array);
		// The write after construction must not show in the output, so the iterator has to hold
		// its own copy.
		array[0] = "z";
		assertEquals(List.of("a", "b", "c"), drain(iterator));
	}

	@Test
	void threadSafeFixedIteratorRefusesAnArrayHoldingNull() {
		assertThrows(NullPointerException.class, () -> new ThreadSafeFixedIterator<>(new String[] { "a", null }));
	}
}
