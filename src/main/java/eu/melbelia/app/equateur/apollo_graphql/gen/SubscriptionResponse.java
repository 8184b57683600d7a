package eu.melbelia.app.equateur.apollo_graphql.gen;

import runtime.ConstructorMarker;

public abstract class SubscriptionResponse {
   private SubscriptionResponse() {
   }

   /**
    * The marker is ignored. This constructor is the only public way to reach the private one.
    */
   public SubscriptionResponse(ConstructorMarker marker) {
      this();
   }
}
