/*
 * Keeps one shared e object and offers a version-gated start call. a(s, context) compares the
 * major number of s with that of the fixed version text. On a match it runs the setup once,
 * marking it done in the shared object's flag a.
 */
package h.e.a.a.a;

import android.content.Context;
import android.os.Handler;

import h.e.a.a.a.d.c;
import h.e.a.a.a.d.f_2;
import h.e.a.a.a.h.a;

public final class b
        {
         public static e a = new e();

        public static boolean a(final String s, final Context context) {
            final e instance = b.a;
            final Context applicationContext = context.getApplicationContext();
            e.v(s);
            e.m(applicationContext, "Application Context cannot be null");
            e.v("1.2.0-Startapp");
            // The major number is the text before the first dot: "2.0" gives 2, and a non-numeric
            // start throws NumberFormatException.
            final int majorVersion = Integer.parseInt("1.2.0-Startapp".split("\\.", 2)[0]);
            e.v(s);
            // Only the same major version is accepted
            if (majorVersion == Integer.parseInt(s.split("\\.", 2)[0])) {
                if (!instance.a) {
                    instance.a = true;
                    final f_2 manager = f_2.a();
                    final a tracker = new a();
                    final Handler handler = new Handler();
                    manager.b = new h.e.a.a.a.a.b(handler, applicationContext, tracker, manager);
                    h.e.a.a.a.d.b.f.a_4 = applicationContext.getApplicationContext();
                    h.e.a.a.a.h.b.b(applicationContext);
                    c.b.a = applicationContext.getApplicationContext();
                }
                // True on any matching major number, even when setup already ran.
                return true;
            }
            return false;
        }


}
