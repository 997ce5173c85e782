/**
 * Exports the base iterator package and its thread-safe subpackage to other modules.
 */
module software.dratevex.iterators {
	exports software.dratevex.iterators;
	exports software.dratevex.iterators.threadsafe;
	
	
}
