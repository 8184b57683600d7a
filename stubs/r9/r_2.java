// Stand-in for the narrower kind of a9.g_2 that CallbackDispatcher (case 6) keeps.
package r9;

public class r_2 implements a9.g_2 {
}
