// Stand-in for the marker type that the generated classes' forwarding constructors take (always
// passed null, never read), under the name those classes use.
package runtime;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
