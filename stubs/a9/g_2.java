// Stand-in for the value type that CallbackDispatcher (case 6) narrows to r9.r_2.
package a9;

public interface g_2 {
}
