// Stand-in for the ad measurement SDK's context recorder.
package h.e.a.a.a.h;

import android.content.Context;

public class b {
    public static Context context;

    // Records the context; nothing else.
    public static void b(Context c) {
        context = c;
    }
}
