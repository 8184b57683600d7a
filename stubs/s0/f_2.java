// Stand-in for the shared value that CallbackDispatcher (case 7) hands back.
package s0;

public final class f_2 {
    public static final f_2 b = new f_2();
}
