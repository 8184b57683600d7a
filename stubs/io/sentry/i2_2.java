// Stand-in for the JSON object reader's value callback, under the short name MultiplexedTask uses.
package io.sentry;

public interface i2_2 {
    Object j();
}
