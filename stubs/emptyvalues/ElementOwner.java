// Stand-in for the owner that DefaultValueFactory's kind 1 constructor takes (and does not read).
package emptyvalues;

public interface ElementOwner {
}
