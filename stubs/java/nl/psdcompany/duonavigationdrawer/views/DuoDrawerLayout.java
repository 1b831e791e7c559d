// Stand-in for the Duo navigation drawer library's DuoDrawerLayout: a frame whose menu child is shown or hidden.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class DuoDrawerLayout extends FrameLayout {
    private DuoDrawerToggle listener;

    public DuoDrawerLayout(Context context) {
        super(context);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The first child that is a DuoMenuView, or null.
    public View getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DuoMenuView) {
                return child;
            }
        }
        return null;
    }

    // Open means the menu view is visible.
    public boolean isDrawerOpen() {
        View menu = getMenuView();
        return menu != null && menu.getVisibility() == View.VISIBLE;
    }

    public void openDrawer() {
        View menu = getMenuView();
        if (menu != null) {
            menu.setVisibility(View.VISIBLE);
            menu.bringToFront();
        }
        if (listener != null) {
            listener.onDrawerOpened();
        }
    }

    public void closeDrawer() {
        View menu = getMenuView();
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onDrawerClosed();
        }
    }

    public void setDrawerListener(DuoDrawerToggle listener) {
        this.listener = listener;
    }
}
