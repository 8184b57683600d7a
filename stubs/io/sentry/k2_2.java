// Stand-in for the scope callback, under the short name MultiplexedTask uses.
package io.sentry;

public interface k2_2 {
    void g(n0_2 scope);
}
