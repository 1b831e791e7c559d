// Stand-in for the ad measurement SDK's shared context holder.
package h.e.a.a.a.d;

import android.content.Context;

public class c {
    public static final Holder b = new Holder();

    // Keeps the application context.
    public static class Holder {
        public Context a;
    }
}
