// Stand-in for the plain object that DefaultValueFactory (kind 2) creates.
package defaults;

public final class DefaultObject {
}
