// Stand-in for the GL renderer's input formats.
package gl;

public enum InputFormat {
    DEFAULT,
    YUV
}
