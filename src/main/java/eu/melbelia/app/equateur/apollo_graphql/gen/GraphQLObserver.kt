/*
 * Declares the native side of seven calls from Flutter and binds each call to its own
 * BasicMessageChannel. setUp registers one handler per entry in names, or clears all of them when
 * observer is null. The synchronous handlers reply with a one-element list holding the return
 * value, or with wrapError output when the observer throws. updateAccessToken, stopService and
 * startSubscription instead hand the observer an ObserverDispatcher built from the reply. The
 * three relay methods each turn a boxed Result<Boolean> into exactly one reply on a given reply
 * handle.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface GraphQLObserver {
  fun isInitialized(): Boolean
  /**
   * Receives the SubscriptionMethod decoded from index 0 of the message. The returned Boolean goes
   * back as the sole element of the reply list.
   */
  fun stopSubscription(method: SubscriptionMethod): Boolean
  fun stopSubscriptions(): Boolean
  /**
   * Returns nothing, so a successful call is answered with listOf(null).
   */
  fun configuration(config: GraphQLConfig)
  /**
   * handleUpdateAccessToken sends no reply itself. The reply is passed only to the
   * ObserverDispatcher that arrives here as callback.
   */
  fun updateAccessToken(token: String, callback: (Result<Boolean>) -> Unit)
  fun stopService(callback: (Result<Boolean>) -> Unit)
  fun startSubscription(method: SubscriptionMethod, request: SubscriptionRequest, callback: (Result<Boolean>) -> Unit)

  companion object {
    /** The codec used by GraphQLObserver. */
    @Suppress("UNCHECKED_CAST")
    val codec: MessageCodec<Any?> by lazy(DefaultValueFactory(0) as () -> MessageCodec<Any?>)

    /** Builds the codec on its first use. */
    @JvmStatic
    fun defaultValue(): MessageCodec<Any?> = ApolloGraphqlPigeonCodec()
    /** Sets up an instance of `GraphQLObserver` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, observer: GraphQLObserver?, messageChannelSuffix: String = "") {
      // Example: suffix "a" gives
      // "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.isInitialized.a". An empty suffix adds
      // neither a dot nor text.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      // Channel i is handled by ObserverConsumer kind i, in the order of names.
      names.forEachIndexed { kind, name ->
        val channel = BasicMessageChannel<Any?>(binaryMessenger,
                    "dev.flutter.pigeon.apollo_graphql.GraphQLObserver.$name$separatedMessageChannelSuffix",
                    codec)
        // Passing a null observer removes the handler on all seven channels, which undoes an
        // earlier setUp with the same messenger and suffix.
        if (observer != null) {
          channel.setMessageHandler(ObserverConsumer(observer, kind))
        } else {
          channel.setMessageHandler(null)
        }
      }
    }

    // Inserting or reordering names shifts the kind of every later channel. For example, adding a
    // name before configuration moves configuration from kind 3 to kind 4.
    private val names = listOf("isInitialized", "stopSubscription", "stopSubscriptions", "configuration",
        "updateAccessToken", "stopService", "startSubscription")

    @JvmStatic
    fun handleIsInitialized(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            // message is not read because isInitialized takes no arguments. Any Throwable, not
            // only Exception, becomes the error reply.
            val wrapped: List<Any?> = try {
              listOf(observer.isInitialized())
            } 
            catch (exception: Throwable) {
              ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
    }

    @JvmStatic
    fun handleStopSubscription(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            val args = message as List<Any?>
            val methodArg = args[0] as SubscriptionMethod
            val wrapped: List<Any?> = try {
              listOf(observer.stopSubscription(methodArg))
            } 
            catch (exception: Throwable) {
              ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
    }

    @JvmStatic
    fun handleStopSubscriptions(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            val wrapped: List<Any?> = try {
              listOf(observer.stopSubscriptions())
            } 
            catch (exception: Throwable) {
              ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
    }

    @JvmStatic
    fun handleConfiguration(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            val args = message as List<Any?>
            val configArg = args[0] as GraphQLConfig
            val wrapped: List<Any?> = try {
              observer.configuration(configArg)
              // A one-element list holding null marks success for a call with no return value.
              listOf(null)
            } 
            catch (exception: Throwable) {
              ApolloGraphqlPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun handleUpdateAccessToken(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            val args = message as List<Any?>
            val tokenArg = args[0] as String
            // Nothing is replied here. The reply handle goes into the ObserverDispatcher with
            // index 0, unlike the synchronous handlers above.
            observer.updateAccessToken(tokenArg, ObserverDispatcher(reply, 0) as (Result<Boolean>) -> Unit)
    }

    /** The reply to updateAccessToken; result is the boxed Result<Boolean> that the observer passed. */
    @JvmStatic
    fun relayUpdateAccessTokenResult(reply: BasicMessageChannel.Reply<Any?>, boxed: Any?): Any {
              @Suppress("UNCHECKED_CAST")
              val result = boxed as Result<Boolean>
              // A failed Result is answered through wrapError. A successful one is answered
              // through wrapResult with its Boolean, which may be null.
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ApolloGraphqlPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                @Suppress("UNCHECKED_CAST")
                reply.reply(ApolloGraphqlPigeonUtils.wrapResult(data as Boolean?))
              }
              // Returns Unit typed as Any, so the return value carries no information; the only
              // output is the reply.
              return Unit
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun handleStopService(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            // stopService takes no arguments, so message is not read. Index 1 sets this dispatcher
            // apart from the ones built for updateAccessToken (0) and startSubscription (2).
            observer.stopService(ObserverDispatcher(reply, 1) as (Result<Boolean>) -> Unit)
    }

    /** The reply to stopService; result is the boxed Result<Boolean> that the observer passed. */
    @JvmStatic
    fun relayStopServiceResult(reply: BasicMessageChannel.Reply<Any?>, boxed: Any?): Any {
              @Suppress("UNCHECKED_CAST")
              val result = boxed as Result<Boolean>
              // This unwraps the Result the same way as relayUpdateAccessTokenResult. Exactly one
              // of the two branches calls reply.
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ApolloGraphqlPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                @Suppress("UNCHECKED_CAST")
                reply.reply(ApolloGraphqlPigeonUtils.wrapResult(data as Boolean?))
              }
              return Unit
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun handleStartSubscription(observer: GraphQLObserver, message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
            val args = message as List<Any?>
            // Index 0 holds the method and index 1 the request, matching the order of
            // startSubscription's parameters.
            val methodArg = args[0] as SubscriptionMethod
            val requestArg = args[1] as SubscriptionRequest
            // A call that throws before its callback runs, such as one before configuration, is
            // answered with the wrapped error.
            try {
              observer.startSubscription(methodArg, requestArg, ObserverDispatcher(reply, 2) as (Result<Boolean>) -> Unit)
            } catch (exception: Throwable) {
              reply.reply(ApolloGraphqlPigeonUtils.wrapError(exception))
            }
    }

    /** The reply to startSubscription; result is the boxed Result<Boolean> that the observer passed. */
    @JvmStatic
    fun relayStartSubscriptionResult(reply: BasicMessageChannel.Reply<Any?>, boxed: Any?): Any {
              @Suppress("UNCHECKED_CAST")
              val result = boxed as Result<Boolean>
              // exceptionOrNull is checked first, so a failed Result never reaches getOrNull,
              // where its null would be sent back as a successful value.
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(ApolloGraphqlPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                @Suppress("UNCHECKED_CAST")
                reply.reply(ApolloGraphqlPigeonUtils.wrapResult(data as Boolean?))
              }
              return Unit
    }
  }
}
