package eu.melbelia.app.equateur.example

import eu.melbelia.app.equateur.apollo_graphql.gen.ApolloGraphql_gKt
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLObserver
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the Dart side of the app's channels, as the Flutter screens use them: calls to the
 * GraphQLObserver channels, and the subscriptionResponse event stream.
 */
class DartSide(private val messenger: BinaryMessenger, private val onEvent: (Any) -> Unit = {}) {
  /** Every stream event in order: a response, a FlutterException for an error, or END. */
  val events = CopyOnWriteArrayList<Any>()

  /** Calls a GraphQLObserver method and returns its reply: [result] or [code, message, details]. */
  @Suppress("UNCHECKED_CAST")
  fun call(method: String, vararg args: Any?): List<Any?> {
    var reply: List<Any?>? = null
    BasicMessageChannel(messenger, "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.$method", GraphQLObserver.codec)
      .send(if (args.isEmpty()) null else args.toList()) { reply = it as List<Any?> }
    check(awaitMain { reply != null }) { "no reply to $method" }
    return reply!!
  }

  /** Starts listening on the subscriptionResponse stream. */
  fun listen() {
    val codec = ApolloGraphql_gKt.getApolloGraphqlPigeonMethodCodec()
    messenger.setMessageHandler(EVENTS) { message, _ ->
      val event = if (message == null) END else try {
        codec.decodeEnvelope(message)!!
      } catch (e: StandardMethodCodec.FlutterException) {
        e
      }
      events.add(event)
      onEvent(event)
    }
    messenger.send(EVENTS, codec.encodeMethodCall(MethodCall("listen", null)))
  }

  companion object {
    const val EVENTS = "dev.flutter.pigeon.apollo_graphql.SubscriptionMethods.subscriptionResponse"
    const val END = "endOfStream"

    /** Runs the main looper until condition holds, for at most timeoutMs; returns whether it held. */
    fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
      val deadline = System.currentTimeMillis() + timeoutMs
      while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return true
        if (System.currentTimeMillis() > deadline) return false
        Thread.sleep(20)
      }
    }
  }
}
