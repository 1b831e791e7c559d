// Stand-in for the ad measurement SDK's manager: one shared instance holding the session.
package h.e.a.a.a.d;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public h.e.a.a.a.a.b b;

    public static f_2 a() {
        return INSTANCE;
    }
}
