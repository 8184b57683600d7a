package eu.melbelia.app.equateur.apollo_graphql.gen;

import runtime.ConstructorMarker;

public abstract class SubscriptionRequest {
   protected SubscriptionRequest() {
   }

   /**
    * The marker is ignored. This constructor forwards to the no-argument one.
    */
   public SubscriptionRequest(ConstructorMarker marker) {
      this();
   }
}
