/*
 * Base for spliterators over one enum's constants, walked by ordinal. It caches the constants
 * array of the given constant's enum and reports a fixed set of characteristics with natural
 * ordering. Subclasses keep their own cursor and read constants through at.
 */
package software.dratevex.iterators;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Spliterator;

public abstract class AbstractEnumSpliterator<E extends Enum<E>> implements Spliterator<E> {
	
	public static final int CHARACTERISTICS = Spliterator.IMMUTABLE | Spliterator.SORTED | Spliterator.SIZED | Spliterator.SUBSIZED | Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.DISTINCT ;
			
	private final E[] values;
	
	protected AbstractEnumSpliterator(final E e) {
		// getDeclaringClass still gives the enum itself when the constant has its own class body.
		values = e.getDeclaringClass().getEnumConstants();
	}
	
	@Override
	public final int characteristics() {
		return CHARACTERISTICS;
	}
	
	protected final E at(final int i) {
		return values[i];
	}
	
	protected final Object[] upTo(final int limit) {
		// Copies ordinals 0 through limit-1; a limit beyond the constant count throws.
		return Arrays.stream(values, 0, limit).toArray();
	}
	
	@Override
	public final Comparator<E> getComparator() {
		return Comparator.naturalOrder();
	}
}
