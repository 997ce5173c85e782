/*
 * Returns spliterators that walk an enum's constants by ordinal. The walk starts at the given
 * constant's ordinal, yields the constant at the current index, then halves the index, and stops
 * at zero. The nested classes differ only in cursor width, chosen by constant count. trySplit
 * hands off the current constant alone and moves on the same way.
 */
package software.dratevex.iterators;

import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;

public enum EnumSpliterators {
	;

	public static <E extends Enum<E>> Spliterator<E> spliterator(final E e) {
		final int length = e.getDeclaringClass().getEnumConstants().length;
		// Under 127 constants every ordinal fits a byte cursor; 200 constants would get the short
		// cursor instead.
		if ( length < Byte.MAX_VALUE) {
			return new SmallEnumSpliterator<>(e);
		} else if ( length < Short.MAX_VALUE) {
			return new MidEnumSpliterator<>(e);
		} else {
			return new LargeEnumSpliterator<>(e);
		}
	}

	private static final class SmallEnumSpliterator<E extends Enum<E>> extends AbstractEnumSpliterator<E> {

		/**
		 * Cursor path example: from ordinal 6 it goes 6, 3, 1, 0, yielding three constants;
		 * ordinal 0 is never yielded.
		 */
		private byte current;

		private SmallEnumSpliterator(final E source) {
			super(source);
			this.current = (byte)source.ordinal();
		}

		@Override
		public boolean tryAdvance(final Consumer<? super E> action) {
			if ( current > 0) {
				action.accept(at(current));
				// The shift runs in int and is narrowed back; current is positive here, so it
				// simply halves.
				current >>>= 1;
				return true;
			}
			return false;
		}

		@Override
		public Spliterator<E> trySplit() {
			if ( current == 0) {
				return null;
			}
			// The split part holds only the current constant, and this spliterator continues from
			// half that index, so no constant is yielded twice.
			final Object[] subset = { at(current) };
			current >>>= 1;
			return Spliterators.spliterator(subset, characteristics());
		}

		@Override
		public long estimateSize() {
			// Bit length of the cursor equals the steps left before zero: 6 is binary 110, giving
			// 3, matching the 6, 3, 1 path.
			return Integer.SIZE - Integer.numberOfLeadingZeros(current);
		}
	}
	
	/**
	 * Same halving walk as the small variant with a short cursor.
	 */
	private static final class MidEnumSpliterator<E extends Enum<E>> extends AbstractEnumSpliterator<E> {

		private short current;

		private MidEnumSpliterator(final E source) {
			super(source);
			this.current = (short)source.ordinal();
		}

		@Override
		public boolean tryAdvance(final Consumer<? super E> action) {
			if ( current > 0) {
				action.accept(at(current));
				current >>>= 1;
				return true;
			}
			return false;
		}

		@Override
		public Spliterator<E> trySplit() {
			if ( current == 0) {
				return null;
			}
			final Object[] subset = { at(current) };
			current >>>= 1;
			return Spliterators.spliterator(subset, characteristics());
		}

		@Override
		public long estimateSize() {
			return Integer.SIZE - Integer.numberOfLeadingZeros(current);
		}
	}
	
	/**
	 * Same halving walk with an int cursor, used from 32767 constants upward.
	 */
	private static final class LargeEnumSpliterator<E extends Enum<E>> extends AbstractEnumSpliterator<E> {

		private int current;

		private LargeEnumSpliterator(final E source) {
			super(source);
			this.current = source.ordinal();
		}

		@Override
		public boolean tryAdvance(final Consumer<? super E> action) {
			if ( current > 0) {
				action.accept(at(current));
				current >>>= 1;
				return true;
			}
			return false;
		}

		@Override
		public Spliterator<E> trySplit() {
			if ( current == 0) {
				return null;
			}
			final Object[] subset = { at(current) };
			current >>>= 1;
			return Spliterators.spliterator(subset, characteristics());
		}

		@Override
		public long estimateSize() {
			return Integer.SIZE - Integer.numberOfLeadingZeros(current);
		}
	}
}
