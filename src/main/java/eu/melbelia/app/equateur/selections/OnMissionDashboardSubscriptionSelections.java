/*
 * Builds the field-selection lists for the mission dashboard subscription once, in the static
 * initialiser, and exposes the top-level list through get__root on the INSTANCE singleton. The
 * five-entry dashboard list is assembled first. The root level, a single selection alongside a
 * single field argument, follows it.
 */
package eu.melbelia.app.equateur.selections;

import collect.ArrayLists;

import eu.melbelia.app.equateur.type.GraphQLInt;
import eu.melbelia.app.equateur.type.MissionDashboardResponse;

import java.util.List;

import lists.SingleLists;

import schema.FieldArgument;
import schema.FieldSelection;

import typing.TypeModifiers;

public final class OnMissionDashboardSubscriptionSelections {
   public static final OnMissionDashboardSubscriptionSelections INSTANCE = new OnMissionDashboardSubscriptionSelections();
   private static final List<FieldSelection> __missionDashboard;
   public static final List<FieldSelection> __root;

   static {
      GraphQLInt.Companion intCompanion = GraphQLInt.Companion;
      TypeModifiers.nonNull(intCompanion.getType());
      // Each of these five selections is preceded by a non-null lookup of the shared Int scalar
      // type, and all five are packed into the private dashboard list.
      FieldSelection[] fields = new FieldSelection[5];
      fields[0] = new FieldSelection();
      TypeModifiers.nonNull(intCompanion.getType());
      fields[1] = new FieldSelection();
      TypeModifiers.nonNull(intCompanion.getType());
      fields[2] = new FieldSelection();
      TypeModifiers.nonNull(intCompanion.getType());
      fields[3] = new FieldSelection();
      TypeModifiers.nonNull(intCompanion.getType());
      fields[4] = new FieldSelection();
      __missionDashboard = ArrayLists.listOf(fields);
      // The root level is built last. It uses the dashboard response type, a one-item argument
      // list and a one-item selection list.
      TypeModifiers.nonNull(MissionDashboardResponse.Companion.getType());
      SingleLists.of(new FieldArgument());
      __root = SingleLists.of(new FieldSelection());
   }

   private OnMissionDashboardSubscriptionSelections() {
   }

   /**
    * Returns the same list object on every call, and the backing static field is also public.
    */
   public final List<FieldSelection> get__root() {
      return __root;
   }
}
