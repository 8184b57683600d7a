// Stand-in for the error reporter's user, under the short name MultiplexedTask uses: its segment.
package io.sentry.protocol;

public final class e0_2 {
    public final String segment;

    public e0_2(String segment) {
        this.segment = segment;
    }
}
