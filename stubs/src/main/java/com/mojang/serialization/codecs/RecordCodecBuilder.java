// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record built from named fields of
// a map.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<Map<?, ?>, F> reader;

    private RecordCodecBuilder(Function<Map<?, ?>, F> reader) {
        this.reader = reader;
    }

    /** create: the codec of the record the builder gives */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return input -> record.reader.apply((Map<?, ?>) input);
    }

    /** A field read by a codec under its name (host side). */
    public static <O, F> RecordCodecBuilder<O, F> field(String name, Codec<F> codec) {
        return new RecordCodecBuilder<>(map -> codec.parse(map.get(name)));
    }

    /** Builds the record from the field's value. */
    public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<? super F, ? extends R> constructor) {
        return new RecordCodecBuilder<>(map -> constructor.apply(reader.apply(map)));
    }

    /** The record under construction. */
    public static final class Instance<O> {
    }
}
