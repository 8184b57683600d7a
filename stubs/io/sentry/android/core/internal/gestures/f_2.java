// Stand-in for the gesture listener, under the short name MultiplexedTask uses: c is its options.
package io.sentry.android.core.internal.gestures;

public final class f_2 {
    public final io.sentry.SentryOptions c;

    public f_2(io.sentry.SentryOptions c) {
        this.c = c;
    }
}
