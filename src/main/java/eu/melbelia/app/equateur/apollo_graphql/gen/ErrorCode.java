/*
 * Lists three error kinds, each with a fixed raw number from 0 to 2 that the codec sends across
 * the channel and maps back through ofRaw.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ErrorCode {
  PLATFORM(0),
  SERVICE(1),
  OTHER(2);

  public static final Companion Companion = new Companion(null);

  private final int raw;

  private static final EnumEntries<ErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
  
  ErrorCode(int raw) {
    this.raw = raw;
  }

  public final int getRaw() {
    return raw;
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {}

    /**
     * Searches values() in order and returns the first constant whose raw matches, or null when
     * none does, so ofRaw(1) is SERVICE and ofRaw(7) is null.
     */
    public final ErrorCode ofRaw(int raw) {
      ErrorCode[] codes = ErrorCode.values();
      ErrorCode found = null;
      int index = 0;

      for(int count = codes.length; index < count; ++index) {
        ErrorCode value = codes[index];
        if (value.getRaw() == raw) {
          found = value;
          break;
        }
      }

      return found;
    }
  }

  public static EnumEntries<ErrorCode> getEntries() {
    return $ENTRIES;
  }
}
