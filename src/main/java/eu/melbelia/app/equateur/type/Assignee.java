/*
 * Holds one ObjectTypeRef for the assignee object type. It is created once when the class
 * initialises, and the Companion's getType returns that same instance to every caller.
 */
package eu.melbelia.app.equateur.type;

import runtime.ConstructorMarker;

import schema.ObjectTypeRef;

public final class Assignee {
   public static final Assignee.Companion Companion = new Assignee.Companion((ConstructorMarker)null);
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
         return Assignee.type;
      }
   }
}
