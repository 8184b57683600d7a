/*
 * Supplies one of several default values through the Kotlin Function0 interface. The kind field is
 * fixed at construction and chooses what invoke returns. Kinds 0 to 4 give the GraphQLObserver
 * companion's default value, an Element array, a new DefaultObject, a new DefaultHolder and a new
 * IntBox holding 1. Any other kind yields a boxed integer constant.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import boxes.IntBox;

import defaults.DefaultObject;

import elements.Element;

import emptyvalues.ElementOwner;
import emptyvalues.EmptyElements;

import kotlin.jvm.functions.Function0;

import holders.DefaultHolder;

import java.util.ArrayList;
import java.util.Collection;

public final class DefaultValueFactory implements Function0<Object> {
   // Selects which value this factory produces.
   public final int kind;

   /**
    * Any int is accepted here, so a value such as 5 or -1 falls through to the default branch of
    * invoke.
    */
   public DefaultValueFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return GraphQLObserver.Companion.defaultValue();
         case 1:
            {
               // An empty collection falls back to the shared empty array.
               Collection collection = new ArrayList<>(0);
               // The list is created with no elements, so isEmpty is true and collection becomes
               // null. The toArray step is then skipped and EmptyElements.EMPTY is returned.
               if(collection.isEmpty()) {
                  collection = null;
               }
               Element[] elements;
               if(collection != null) {
                  elements = (Element[])collection.toArray(new Element[0]);
                  if(elements != null) {
                     return elements;
                  }
               }
               elements = EmptyElements.EMPTY;
               return elements;
            }
         case 2:
            return new DefaultObject();
         case 3:
            return new DefaultHolder();
         case 4:
            return new IntBox(1);
         default:
            return 33554432;
      }
   }

   /**
    * The owner argument is ignored, and the result is always a kind-1 factory that produces the
    * Element array.
    */
   public DefaultValueFactory(ElementOwner owner) {
      this.kind = 1;
   }
}
