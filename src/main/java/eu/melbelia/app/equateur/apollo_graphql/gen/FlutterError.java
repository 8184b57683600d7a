/*
 * Holds a required code, an optional message and optional details as a Throwable, which wrapError
 * turns into the three-element error list.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Error class for passing custom error details to Flutter. */
public final class FlutterError extends Throwable {
  private final String code;
  private final String message;
  private final Object details;

  public FlutterError(String code, String message, Object details, int mask, DefaultConstructorMarker marker) {
        // The 2 bit of mask replaces message with null and the 4 bit replaces details, so mask 6
        // keeps only the code.
        this(code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : details);
    }

  /**
   * super() gets no message, so this stored field is the only source of the message.
   */
  @Override
  public String getMessage() {
    return message;
  }

  public final String getCode() {
    return code;
  }

  public final Object getDetails() {
    return details;
  }

  public FlutterError(String code, String message, Object details) {
    super();
    Intrinsics.checkNotNullParameter(code,"code");
    this.code = code;
    this.message = message;
    this.details = details;
  }

}
