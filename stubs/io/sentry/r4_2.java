// Stand-in for the flag that an outcome is pending, under the short name MultiplexedTask uses: a.
package io.sentry;

public final class r4_2 {
    public boolean a = true;
}
