// Stand-in for the ad measurement SDK's application context holder.
package h.e.a.a.a.d.b;

import android.content.Context;

public class f {
    public static Context a_4;
}
