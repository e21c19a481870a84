// Replacement for the NavigationTabBar library, which no registry serves (see README): a tab row bound to a ViewPager.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;

/**
 * Unlike the library, which draws all its tabs and a moving pointer itself as one View, this lays
 * out one TextView per model, with no animation.
 */
public class NavigationTabBar extends LinearLayout {
    private ArrayList<Model> models;
    private ViewPager pager;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(model.title);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            int page = i;
            tab.setOnClickListener(v -> {
                if (pager != null) {
                    pager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark(pager == null ? -1 : pager.getCurrentItem());
    }

    public void setViewPager(ViewPager pager, int index) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        pager.setCurrentItem(index);
        mark(pager.getCurrentItem());
    }

    // The marked tab is selected: its title in its model's colour, on a light tint of it.
    private void mark(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == index;
            tab.setSelected(on);
            int color = models.get(i).color;
            tab.setBackgroundColor(on ? color & 0x00FFFFFF | 0x30000000 : Color.TRANSPARENT);
            tab.setTextColor(on ? color : Color.DKGRAY);
        }
    }

    public static class Model {
        final Drawable icon;
        final int color;
        final String title;

        Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public static class Builder {
            final Drawable icon;
            final int color;
            String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
