package eu.melbelia.app.equateur.apollo_graphql.gen;

import i8.h_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCodec;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A typed front for a channel event sink. error and endOfStream send only while the sink has not
 * ended and is still the handler's current sink.
 */
public final class PigeonEventSink<T> {
  private final EventChannel.EventSink sink;

  public PigeonEventSink(EventChannel.EventSink sink) {
    Intrinsics.checkNotNullParameter(sink, "sink");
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
    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    h_2 eventSink = (h_2) this.sink;
    a4.i_2 handler = eventSink.b;
    // only sent while the sink has not ended and is still the active one
    if (!eventSink.a.get() && ((AtomicReference) handler.k).get() == eventSink) {
      a4.i_2 channel = (a4.i_2) handler.l;
      ((BinaryMessenger) channel.k).send((String) channel.j, ((MethodCodec) channel.l).encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }
  }

  public final void endOfStream() {
    h_2 eventSink = (h_2) this.sink;
    a4.i_2 handler = eventSink.b;
    // marks the sink as ended; only the first call sends, and only while the sink is still the active one
    if (!eventSink.a.getAndSet(true) && ((AtomicReference) handler.k).get() == eventSink) {
      a4.i_2 channel = (a4.i_2) handler.l;
      ((BinaryMessenger) channel.k).send((String) channel.j, null);
    }
  }
}
