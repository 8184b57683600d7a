/*
 * Routes messages from a Flutter BasicMessageChannel to handlers on the GraphQLObserver companion.
 * Each instance is bound to one observer and one kind, and onMessage passes the observer, the
 * message and the reply to the handler that kind selects. Kinds 0 to 5 go to handleIsInitialized,
 * handleStopSubscription, handleStopSubscriptions, handleConfiguration, handleUpdateAccessToken
 * and handleStopService. Every other kind starts a subscription.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.BasicMessageChannel;

import io.flutter.plugin.common.BasicMessageChannel.MessageHandler;

public final class ObserverConsumer implements MessageHandler<Object> {
   // Selects which observer handler receives the message.
   public final int kind;
   public final GraphQLObserver observer;

   /**
    * The kind is not checked, so a value outside 0 to 5, such as 6, registers a start-subscription
    * handler.
    */
   public ObserverConsumer(GraphQLObserver observer, int kind) {
      this.kind = kind;
      this.observer = observer;
   }

   @Override
   public final void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
      // onMessage never answers reply itself, and replying is left to the handler it forwards to.
      switch(this.kind) {
         case 0:
            GraphQLObserver.Companion.handleIsInitialized(this.observer, message, reply);
            return;
         case 1:
            GraphQLObserver.Companion.handleStopSubscription(this.observer, message, reply);
            return;
         case 2:
            GraphQLObserver.Companion.handleStopSubscriptions(this.observer, message, reply);
            return;
         case 3:
            GraphQLObserver.Companion.handleConfiguration(this.observer, message, reply);
            return;
         case 4:
            GraphQLObserver.Companion.handleUpdateAccessToken(this.observer, message, reply);
            return;
         case 5:
            GraphQLObserver.Companion.handleStopService(this.observer, message, reply);
            return;
         default:
            GraphQLObserver.Companion.handleStartSubscription(this.observer, message, reply);
            return;
      }
   }
}
