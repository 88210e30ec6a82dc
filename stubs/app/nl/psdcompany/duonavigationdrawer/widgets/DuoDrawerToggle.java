// Stand-in for the duo navigation drawer library's toggle: follows the drawer with its indicator
// drawable (slider, position 0 closed .. 1 open) and sets that indicator on the toolbar, if any.
package nl.psdcompany.duonavigationdrawer.widgets;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoDrawerToggle implements DuoDrawerLayout.DrawerListener {
    public Delegate activityImpl;
    public DuoDrawerLayout drawerLayout;
    public Indicator slider = new Indicator();
    public boolean drawerIndicatorEnabled = true;
    public int openDrawerContentDescRes;
    public int closeDrawerContentDescRes;
    public boolean warnedForDisplayHomeAsUp;

    /**
     * openDrawerContentDescRes is the description while closed, closeDrawerContentDescRes while open.
     */
    public DuoDrawerToggle(Activity activity, DuoDrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        activityImpl = new Delegate(toolbar);
        drawerLayout = drawer;
        openDrawerContentDescRes = openRes;
        closeDrawerContentDescRes = closeRes;
    }

    @Override
    public void onDrawerOpened(View menuView) {
        slider.setPosition(1.0F);
    }

    @Override
    public void onDrawerClosed(View menuView) {
        slider.setPosition(0.0F);
    }

    /** Puts the indicator on the toolbar; without a toolbar there is nowhere to show it. */
    public static class Delegate {
        public Toolbar toolbar;

        public Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon is visible. */
        public boolean isNavigationVisible() {
            return toolbar != null && toolbar.getNavigationIcon() != null;
        }

        /** Sets the indicator and its description. */
        public void setActionBarUpIndicator(Drawable indicator, int descriptionRes) {
            if (toolbar != null) {
                toolbar.setNavigationIcon(indicator);
                toolbar.setNavigationContentDescription(descriptionRes);
            }
        }
    }

    /** Three bars that turn a half turn as the drawer opens. */
    public static class Indicator extends Drawable {
        public float position;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Indicator() {
            paint.setColor(0xFFFFFFFF);
        }

        public void setPosition(float position) {
            this.position = position;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float bar = bounds.height() / 7f;
            canvas.save();
            canvas.rotate(position * 180, bounds.exactCenterX(), bounds.exactCenterY());
            for (int i = 0; i < 3; i++) {
                float top = bounds.top + bar * (1 + 2 * i);
                canvas.drawRect(bounds.left, top, bounds.right, top + bar, paint);
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
