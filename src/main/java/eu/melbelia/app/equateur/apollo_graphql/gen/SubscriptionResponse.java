package eu.melbelia.app.equateur.apollo_graphql.gen;

import runtime.ConstructorMarker;

public abstract class SubscriptionResponse {
   protected SubscriptionResponse() {
   }

   /**
    * The marker is ignored. This constructor forwards to the no-argument one.
    */
   public SubscriptionResponse(ConstructorMarker marker) {
      this();
   }
}
