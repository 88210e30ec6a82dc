// Stand-in for the duo navigation drawer library's option row: an icon and a title; the title is
// white when the row is selected and grey otherwise.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DuoOptionView extends LinearLayout {
    public ImageView icon;
    public TextView title;

    public DuoOptionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setPadding(padding, 0, 0, 0);
        addView(icon, new LayoutParams(padding * 2, padding * 2));
        addView(title);
        setSelected(false);
    }

    public void bind(String title, Drawable icon) {
        this.title.setText(title);
        this.icon.setImageDrawable(icon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        title.setTextColor(selected ? 0xFFFFFFFF : 0xFF9E9E9E);
    }
}
