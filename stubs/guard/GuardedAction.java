// Stand-in for work run inside the event store's guard.
package guard;

public interface GuardedAction {
    Object execute();
}
