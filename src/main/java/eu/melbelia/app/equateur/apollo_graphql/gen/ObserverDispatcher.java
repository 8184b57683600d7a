package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.Result;


public final class ObserverDispatcher implements Function1<Object, Object> {
   // Selects which observer callback receives the result.
   public final int kind;
   public final BasicMessageChannel.Reply<Object> reply;

   public ObserverDispatcher(BasicMessageChannel.Reply<Object> reply, int kind) {
      this.kind = kind;
      this.reply = reply;
   }

   @Override
   public final Object invoke(Object o) {
      // Kind 0 and kind 1 pick their own relay, and every other value goes to the third. The
      // argument must be a Result, or the cast throws ClassCastException.
      switch(this.kind) {
         case 0:
            return GraphQLObserver.Companion.relayUpdateAccessTokenResult(this.reply, (Result)o);
         case 1:
            return GraphQLObserver.Companion.relayStopServiceResult(this.reply, (Result)o);
         default:
            return GraphQLObserver.Companion.relayStartSubscriptionResult(this.reply, (Result)o);
      }
   }
}
