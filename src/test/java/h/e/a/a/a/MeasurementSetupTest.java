package h.e.a.a.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import h.e.a.a.a.d.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementSetupTest {

    @Test
    public void sameMajorVersionSetsUpOnFirstCallOnlyAndOtherMajorIsRefused() {
        Context app = RuntimeEnvironment.getApplication();
        b.a = new e();
        f_2.a().b = null;
        assertFalse(b.a("2.0", app));
        assertNull(f_2.a().b);
        assertTrue(b.a("1.4.2", app));
        h.e.a.a.a.a.b session = f_2.a().b;
        assertSame(app, session.context);
        assertTrue(b.a("1.9", app));
        assertSame(session, f_2.a().b);
    }
}
