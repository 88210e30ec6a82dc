// Stand-in for the duo navigation drawer library's menu: a vertical list of the adapter's rows that
// reports a tapped row to its listener.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class DuoMenuView extends LinearLayout {
    public OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onOptionClicked(int position, Object objectClicked);
    }

    public DuoMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** Lists every row of the adapter, in order. */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            android.view.View row = adapter.getView(position, null, this);
            row.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onOptionClicked(position, adapter.getItem(position));
                }
            });
            addView(row);
        }
    }
}
