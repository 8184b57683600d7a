/*
 * Keeps a single ObjectTypeRef for the mission object type. It is created in the static
 * initialiser, and the Companion's getType returns that same instance on every call.
 */
package eu.melbelia.app.equateur.type;

import runtime.ConstructorMarker;

import schema.ObjectTypeRef;

public final class Mission {
   public static final Mission.Companion Companion = new Mission.Companion((ConstructorMarker)null);
   private static final ObjectTypeRef type;

   static {
      type = new ObjectTypeRef();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(ConstructorMarker marker) {
         this();
      }

      public final ObjectTypeRef getType() {
         return Mission.type;
      }
   }
}
