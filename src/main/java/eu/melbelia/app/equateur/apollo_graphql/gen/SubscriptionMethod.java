/*
 * Lists three subscription methods, each paired with a fixed integer raw value, and converts
 * between entries and those values. getRaw reads an entry's value, and Companion.ofRaw scans
 * values() for the first entry whose value matches.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import runtime.ConstructorMarker;

public enum SubscriptionMethod {
   DASHBOARD(0),
   MISSION_LIST(1),
   MOST_IMPORTANT(2);

   /**
    * This is built once from values(), so getEntries hands back the same EnumEntries object on
    * every call.
    */
   private static final EnumEntries<SubscriptionMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static final SubscriptionMethod.Companion Companion = new SubscriptionMethod.Companion((ConstructorMarker)null);
   private final int raw;


   private SubscriptionMethod(int raw) {
      this.raw = raw;
   }

   public static EnumEntries<SubscriptionMethod> getEntries() {
      return $ENTRIES;
   }

   public final int getRaw() {
      return this.raw;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(ConstructorMarker marker) {
         this();
      }

      // Returns the entry whose raw value matches, or null if none does.
      public final SubscriptionMethod ofRaw(int raw) {
         // values() returns a fresh array on each call, and the loop checks its three entries in
         // order. For example, ofRaw(1) returns MISSION_LIST and ofRaw(3) returns null.
         SubscriptionMethod[] methods = SubscriptionMethod.values();
         int count = methods.length;

         for(int index = 0; index < count; ++index) {
            SubscriptionMethod method = methods[index];
            if(method.getRaw() == raw) {
               return method;
            }
         }

         return null;
      }
   }
}
