/*
 * Keeps a single ScalarTypeRef for the Float scalar type. It is created in the static initialiser
 * and handed out unchanged by the Companion's getType to every caller.
 */
package eu.melbelia.app.equateur.type;

import runtime.ConstructorMarker;

import schema.ScalarTypeRef;

public final class GraphQLFloat {
   public static final GraphQLFloat.Companion Companion = new GraphQLFloat.Companion((ConstructorMarker)null);
   private static final ScalarTypeRef type;

   static {
      type = new ScalarTypeRef();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(ConstructorMarker marker) {
         this();
      }

      public final ScalarTypeRef getType() {
         return GraphQLFloat.type;
      }
   }
}
