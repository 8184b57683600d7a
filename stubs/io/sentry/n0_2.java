// Stand-in for the error reporter's scope, under the short name MultiplexedTask uses.
package io.sentry;

public interface n0_2 {
}
