// Stand-in for the failure handler posted with a GL action, by kind.
package actions;

public final class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
