// Stand-in for DataFixerUpper's Codec: reads a value from the tree a data file gives (maps, lists,
// strings, numbers).
package com.mojang.serialization;

@FunctionalInterface
public interface Codec<A> {
    /** Reads the value, failing with an exception on a malformed tree (host side). */
    A parse(Object input);
}
