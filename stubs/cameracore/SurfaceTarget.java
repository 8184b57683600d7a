// Stand-in for the output surface a GL renderer draws to.
package cameracore;

public final class SurfaceTarget {
}
