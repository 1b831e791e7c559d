// Stand-in for the Duo navigation drawer library's DuoMenuView: a list of menu rows that reports taps.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DuoMenuView extends ListView {
    public DuoMenuView(Context context) {
        super(context);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A tap on a row passes its position and adapter item to the listener.
    public void setOnMenuClickListener(final OnMenuClickListener listener) {
        if (listener == null) {
            setOnItemClickListener(null);
            return;
        }
        setOnItemClickListener((parent, view, position, id) ->
                listener.onOptionClicked(position, getAdapter().getItem(position)));
    }

    public interface OnMenuClickListener {
        void onOptionClicked(int position, Object objectClicked);
    }
}
