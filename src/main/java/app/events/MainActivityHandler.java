package app.events;

import com.i.love.india.punjabivideostatus.activity.MainActivity;

import g.b.p.p0.b;

/**
 * Only keeps a reference to the activity; it declares nothing else.
 */
public class MainActivityHandler implements b {

    public final MainActivity activity;

    public MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

}
