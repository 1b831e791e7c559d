// Stand-in for the ad measurement SDK's setup state and argument checks.
package h.e.a.a.a;

public class e {
    // Set once the SDK has been set up.
    public boolean a;

    // Throws when the string is null or empty.
    public static void v(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("String cannot be null or empty");
        }
    }

    // Throws with the given message when the object is null.
    public static void m(Object o, String message) {
        if (o == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
