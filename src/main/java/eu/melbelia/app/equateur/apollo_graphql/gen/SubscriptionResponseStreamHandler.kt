/*
 * Lets a subclass receive subscription responses over a Flutter event channel. register wraps the
 * given handler in ApolloGraphqlPigeonStreamHandler and installs it on a channel whose name is a
 * fixed prefix plus an optional instance suffix.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen

import io.flutter.plugin.common.EventChannel

abstract class SubscriptionResponseStreamHandler :
    ApolloGraphqlPigeonEventChannelWrapper<SubscriptionResponse> {
  companion object {
    fun register(
      messenger: io.flutter.plugin.common.BinaryMessenger,
      streamHandler: SubscriptionResponseStreamHandler,
      instanceName: String = ""
    ) {
      // An empty instanceName keeps the base channel name, while "a" appends ".a", so each
      // instance gets its own channel.
      var separatedMessageChannelSuffix: String = ""
      if (instanceName.isNotEmpty()) {
          separatedMessageChannelSuffix = ".$instanceName"
      }
      val streamHandlerInternal = ApolloGraphqlPigeonStreamHandler<SubscriptionResponse>(streamHandler)
      EventChannel(messenger, "dev.flutter.pigeon.apollo_graphql.SubscriptionMethods.subscriptionResponse$separatedMessageChannelSuffix", ApolloGraphql_gKt.getApolloGraphqlPigeonMethodCodec()).setStreamHandler(streamHandlerInternal)
    }
  }
}
