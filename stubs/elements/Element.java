// Stand-in for the element type of the array that DefaultValueFactory (kind 1) returns.
package elements;

public interface Element {
}
