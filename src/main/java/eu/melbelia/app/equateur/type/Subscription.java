/*
 * Keeps the subscription root type reference and one ArgumentDefinition for each subscription
 * field: dashboard, important and list. All four objects are created together in the static
 * initialiser and are returned unchanged by the Companion's getters.
 */
package eu.melbelia.app.equateur.type;

import runtime.ConstructorMarker;

import schema.ArgumentDefinition;
import schema.ObjectTypeRef;

public final class Subscription {
   public static final Subscription.Companion Companion = new Subscription.Companion((ConstructorMarker)null);
   private static final ArgumentDefinition __missionDashboard_input;
   private static final ArgumentDefinition __missionImportant_input;
   private static final ArgumentDefinition __missionList_input;
   /**
    * The type field is public, so callers can read it directly as well as through getType, and
    * both routes give the same reference.
    */
   public static final ObjectTypeRef type;

   static {
      // The three argument definitions are created before the root type reference, in a fixed
      // order, and each stays the same object for the life of the class.
      __missionDashboard_input = new ArgumentDefinition();
      __missionImportant_input = new ArgumentDefinition();
      __missionList_input = new ArgumentDefinition();
      type = new ObjectTypeRef();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(ConstructorMarker marker) {
         this();
      }

      public final ArgumentDefinition get__missionDashboard_input() {
         return Subscription.__missionDashboard_input;
      }

      public final ArgumentDefinition get__missionImportant_input() {
         return Subscription.__missionImportant_input;
      }

      public final ArgumentDefinition get__missionList_input() {
         return Subscription.__missionList_input;
      }

      public final ObjectTypeRef getType() {
         return Subscription.type;
      }
   }
}
