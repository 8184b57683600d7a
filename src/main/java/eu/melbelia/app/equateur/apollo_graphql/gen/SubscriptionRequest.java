package eu.melbelia.app.equateur.apollo_graphql.gen;

import runtime.ConstructorMarker;

public abstract class SubscriptionRequest {
   private SubscriptionRequest() {
   }

   /**
    * The marker is ignored. This constructor is the only public way to reach the private one.
    */
   public SubscriptionRequest(ConstructorMarker marker) {
      this();
   }
}
