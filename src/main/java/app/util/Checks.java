package app.util;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of Kotlin-style code, and the packed durations of app.time: the value shifted left
 * one bit, with the low bit 0 for nanoseconds and 1 for milliseconds.
 */
public final class Checks {
    public static final long MAX_MILLIS = 4611686018427387903L;

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static long durationOfNanos(long nanos) {
        return nanos << 1;
    }

    public static long durationOfMillis(long millis) {
        return (millis << 1) + 1;
    }

    public static long millisToNanos(long millis) {
        return millis * 1000000;
    }

    public static long clampMillis(long millis) {
        return Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis));
    }
}
