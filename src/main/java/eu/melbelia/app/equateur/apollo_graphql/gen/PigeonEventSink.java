package eu.melbelia.app.equateur.apollo_graphql.gen;

import i8.f_2;
import i8.g_2;
import i8.h_2;
import i8.r_2;

import j9.i_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A typed front for a channel event sink. error and endOfStream send only while the sink has not
 * ended and is still the handler's current sink.
 */
public final class PigeonEventSink<T> {
  private final g_2 sink;

  public PigeonEventSink(g_2 sink) {
    i_2.e(sink, "sink");
    this.sink = sink;
  }

  /**
   * The event is passed straight through, with no ended check in this class.
   */
  public final void success(T event) {
    ((h_2) sink).a(event);
  }

  /**
   * Once endOfStream has run, error sends nothing, because the ended flag stays set.
   */
  public final void error(String errorCode, String errorMessage, Object errorDetails) {
    i_2.e(errorCode, "errorCode");
    h_2 eventSink = (h_2) this.sink;
    a4.i_2 handler = eventSink.b;
    // only sent while the sink has not ended and is still the active one
    if (!eventSink.a.get() && ((AtomicReference) handler.k).get() == eventSink) {
      a4.i_2 channel = (a4.i_2) handler.l;
      ((f_2) channel.k).d((String) channel.j, ((r_2) channel.l).d(errorCode, errorMessage, errorDetails));
    }
  }

  public final void endOfStream() {
    h_2 eventSink = (h_2) this.sink;
    a4.i_2 handler = eventSink.b;
    // marks the sink as ended; only the first call sends, and only while the sink is still the active one
    if (!eventSink.a.getAndSet(true) && ((AtomicReference) handler.k).get() == eventSink) {
      a4.i_2 channel = (a4.i_2) handler.l;
      ((f_2) channel.k).d((String) channel.j, null);
    }
  }
}
