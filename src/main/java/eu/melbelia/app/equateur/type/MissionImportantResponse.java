/*
 * Keeps a single ObjectTypeRef for the important-mission response type. It is built in the static
 * initialiser, and the Companion's getType returns it unchanged to each caller, including the
 * important-mission selections.
 */
package eu.melbelia.app.equateur.type;

import runtime.ConstructorMarker;

import schema.ObjectTypeRef;

public final class MissionImportantResponse {
   public static final MissionImportantResponse.Companion Companion = new MissionImportantResponse.Companion((ConstructorMarker)null);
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
         return MissionImportantResponse.type;
      }
   }
}
