// Stand-in for the scope callback that fills a holder's trace entries, under the short name MultiplexedTask uses.
package io.sentry;

public interface b1_2 {
    void d(transport.Holder holder);
}
