/*
 * Builds the field-selection lists for the important-mission subscription once, in the static
 * initialiser, and exposes the top-level list through get__root on the INSTANCE singleton. The
 * inner lists are built first: two selections for the error object, then two for the
 * important-mission object. The root level, a single selection with a single field argument, comes
 * last.
 */
package eu.melbelia.app.equateur.selections;

import collect.ArrayLists;

import eu.melbelia.app.equateur.type.GraphQLString;
import eu.melbelia.app.equateur.type.MissionImportantResponse;

import java.util.List;

import lists.SingleLists;

import schema.FieldArgument;
import schema.FieldSelection;

import typing.TypeModifiers;

public final class OnMissionImportantSubscriptionSelections {
   public static final OnMissionImportantSubscriptionSelections INSTANCE = new OnMissionImportantSubscriptionSelections();
   private static final List<FieldSelection> __error;
   private static final List<FieldSelection> __missionImportant;
   public static final List<FieldSelection> __root;

   static {
      GraphQLString.Companion stringCompanion = GraphQLString.Companion;
      TypeModifiers.nonNull(stringCompanion.getType());
      // Each of the two error selections is preceded by a non-null lookup of the shared String
      // scalar type.
      FieldSelection[] errorFields = new FieldSelection[2];
      errorFields[0] = new FieldSelection();
      TypeModifiers.nonNull(stringCompanion.getType());
      errorFields[1] = new FieldSelection();
      __error = ArrayLists.listOf(errorFields);
      TypeModifiers.nonNull(stringCompanion.getType());
      // Only one non-null String lookup precedes this pair, and both selections go into the
      // private important-mission list.
      FieldSelection[] importantFields = new FieldSelection[2];
      importantFields[0] = new FieldSelection();
      importantFields[1] = new FieldSelection();
      __missionImportant = ArrayLists.listOf(importantFields);
      // The root level is assembled from the important response type, a one-item argument list and
      // a one-item selection list.
      TypeModifiers.nonNull(MissionImportantResponse.Companion.getType());
      SingleLists.of(new FieldArgument());
      __root = SingleLists.of(new FieldSelection());
   }

   private OnMissionImportantSubscriptionSelections() {
   }

   /**
    * Every call returns the same list that the static initialiser built, and that list can also be
    * read directly through the public field.
    */
   public final List<FieldSelection> get__root() {
      return __root;
   }
}
