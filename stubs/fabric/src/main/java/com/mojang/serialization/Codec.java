// Stand-in for DataFixerUpper's Codec: decoding only.
package com.mojang.serialization;

public interface Codec<A> {
    DataResult<A> parse(Object ops, Object input);
}
