// Plain stand-in for Mojang's DataFixerUpper, not its code.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<Object, A> decoder) {}
