// Stand-in for a focus and metering action.
package cameracore;

public final class FocusAction {
}
