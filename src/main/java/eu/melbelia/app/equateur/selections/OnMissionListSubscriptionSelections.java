/*
 * Builds the nested field-selection lists for the mission list subscription once, in the static
 * initialiser, and exposes the top-level list through get__root on the INSTANCE singleton. The
 * lists are built from the innermost level outward: two assignee selections, then twelve mission
 * selections, then two mission-list selections, and finally a one-item root list with a one-item
 * argument list. The shared String and Int scalar types are looked up as non-null between the
 * individual selections.
 */
package eu.melbelia.app.equateur.selections;

import collect.ArrayLists;

import eu.melbelia.app.equateur.type.GraphQLInt;
import eu.melbelia.app.equateur.type.GraphQLString;
import eu.melbelia.app.equateur.type.Mission;
import eu.melbelia.app.equateur.type.MissionListResponse;

import java.util.List;

import lists.SingleLists;

import schema.FieldArgument;
import schema.FieldSelection;

import typing.TypeModifiers;

public final class OnMissionListSubscriptionSelections {
   public static final OnMissionListSubscriptionSelections INSTANCE = new OnMissionListSubscriptionSelections();
   private static final List<FieldSelection> __assignees;
   private static final List<FieldSelection> __missions;
   private static final List<FieldSelection> __missionList;
   public static final List<FieldSelection> __root;

   static {
      GraphQLString.Companion stringCompanion = GraphQLString.Companion;
      // The two assignee selections are created with no type lookup before them, and they form the
      // innermost list.
      FieldSelection[] assigneeFields = new FieldSelection[2];
      assigneeFields[0] = new FieldSelection();
      assigneeFields[1] = new FieldSelection();
      __assignees = ArrayLists.listOf(assigneeFields);
      TypeModifiers.nonNull(stringCompanion.getType());
      // Twelve mission selections follow. Non-null Int lookups come before indexes 1 and 5, and
      // non-null String lookups before indexes 2, 3, 4 and 7. Indexes 6 and 8 to 11 have no lookup
      // before them.
      FieldSelection[] missionFields = new FieldSelection[12];
      missionFields[0] = new FieldSelection();
      // The Int companion is fetched here, after the first mission selection, and is reused for
      // the mission-list level below.
      GraphQLInt.Companion intCompanion = GraphQLInt.Companion;
      TypeModifiers.nonNull(intCompanion.getType());
      missionFields[1] = new FieldSelection();
      TypeModifiers.nonNull(stringCompanion.getType());
      missionFields[2] = new FieldSelection();
      TypeModifiers.nonNull(stringCompanion.getType());
      missionFields[3] = new FieldSelection();
      TypeModifiers.nonNull(stringCompanion.getType());
      missionFields[4] = new FieldSelection();
      TypeModifiers.nonNull(intCompanion.getType());
      missionFields[5] = new FieldSelection();
      missionFields[6] = new FieldSelection();
      TypeModifiers.nonNull(stringCompanion.getType());
      missionFields[7] = new FieldSelection();
      missionFields[8] = new FieldSelection();
      missionFields[9] = new FieldSelection();
      missionFields[10] = new FieldSelection();
      missionFields[11] = new FieldSelection();
      __missions = ArrayLists.listOf(missionFields);
      // The Mission type lookup opens the mission-list level. That level has two selections, and
      // the second one is preceded by a non-null Int lookup.
      TypeModifiers.nonNull(Mission.Companion.getType());
      FieldSelection[] missionListFields = new FieldSelection[2];
      missionListFields[0] = new FieldSelection();
      TypeModifiers.nonNull(intCompanion.getType());
      missionListFields[1] = new FieldSelection();
      __missionList = ArrayLists.listOf(missionListFields);
      // The root is built last, from the mission list response type, one field argument and one
      // selection.
      TypeModifiers.nonNull(MissionListResponse.Companion.getType());
      SingleLists.of(new FieldArgument());
      __root = SingleLists.of(new FieldSelection());
   }

   private OnMissionListSubscriptionSelections() {
   }

   /**
    * Returns the single root list that the static initialiser built, on every call.
    */
   public final List<FieldSelection> get__root() {
      return __root;
   }
}
