// Stand-in for the image event that MultiplexedTask (type of onResult) hands on, under the short name it uses.
package io.sentry;

public final class i3_2 implements camera.ImageEvent {
}
