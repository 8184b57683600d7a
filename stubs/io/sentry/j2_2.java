// Stand-in for the error reporter's scope, under the short name MultiplexedTask uses: q holds the trace id, b the user, r the replay id, a_3 the bound transaction; m guards the binding, which d makes.
package io.sentry;

import io.sentry.protocol.e0_2;
import io.sentry.protocol.t_2;

public final class j2_2 implements n0_2 {
    public final transport.Holder q;
    public e0_2 b;
    public t_2 r = t_2.j;
    public final Object m = new Object();
    public s0_2 a_3;

    public j2_2(t_2 traceId) {
        this.q = new transport.Holder(traceId);
    }

    public void d(s0_2 transaction) {
        a_3 = transaction;
    }
}
