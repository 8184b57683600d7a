// Stand-in for the video capture use case that tracks stream updates: its session config.
package impl;

public class StreamUpdateTracker {
    public final SessionConfig sessionConfig = new SessionConfig();
}
