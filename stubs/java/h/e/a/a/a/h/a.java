// Stand-in for the ad measurement SDK's tracker: an empty object; nothing is measured.
package h.e.a.a.a.h;

public class a {
    public a() {
    }
}
