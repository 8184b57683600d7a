package eu.melbelia.app.equateur.apollo_graphql.gen;

import functions.UnaryFunction;

import messaging.ReplyTarget;

import results.CallResult;

public final class ObserverDispatcher implements UnaryFunction {
   // Selects which observer callback receives the result.
   public final int kind;
   public final ReplyTarget reply;

   public ObserverDispatcher(ReplyTarget reply, int kind) {
      this.kind = kind;
      this.reply = reply;
   }

   @Override
   public final Object invoke(Object o) {
      // Kind 0 and kind 1 pick their own relay, and every other value goes to the third. The
      // argument must be a CallResult, or the cast throws ClassCastException.
      switch(this.kind) {
         case 0:
            return GraphQLObserver.Companion.relayFirstResult(this.reply, (CallResult)o);
         case 1:
            return GraphQLObserver.Companion.relaySecondResult(this.reply, (CallResult)o);
         default:
            return GraphQLObserver.Companion.relayThirdResult(this.reply, (CallResult)o);
      }
   }
}
