package com.github.welveria.convert;

/**
 * Composite value converter.
 * composite multiple value converters.
 */
public class CompositeConverter<T> implements ValueConverter<T> {
    /**
     * Tried in the given order in both directions; the first non-null result wins.
     */
    private final ValueConverter<T>[] converters;

    public CompositeConverter(ValueConverter<T>... converters) {
        this.converters = converters;
    }

    @Override
    public T forward(Value value) {
        // A converter that throws is logged and skipped, so later converters are still tried.
        for (ValueConverter<T> converter : converters) {
            try {
                T t = converter.forward(value);
                if (t != null) {
                    return t;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Reached when every converter returned null or threw, or none were given.
        return null;
    }

    @Override
    public Value backward(T value) {
        for (ValueConverter<T> converter : converters) {
            try {
                Value dm = converter.backward(value);
                if (dm != null) {
                    return dm;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
