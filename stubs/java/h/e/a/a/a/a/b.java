// Stand-in for the ad measurement SDK's session: it only keeps what it was given.
package h.e.a.a.a.a;

import android.content.Context;
import android.os.Handler;

import h.e.a.a.a.d.f_2;

public class b {
    public final Handler handler;
    public final Context context;
    public final h.e.a.a.a.h.a tracker;
    public final f_2 manager;

    public b(Handler handler, Context context, h.e.a.a.a.h.a tracker, f_2 manager) {
        this.handler = handler;
        this.context = context;
        this.tracker = tracker;
        this.manager = manager;
    }
}
