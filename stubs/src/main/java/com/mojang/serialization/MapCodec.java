// Plain stand-in for Mojang's DataFixerUpper, not its code.
package com.mojang.serialization;

import java.util.function.Function;

/** Only rebuilds a value from what it was made of, such as a block from its properties. */
public record MapCodec<A>(Function<Object, A> decoder) {}
