/*
 * Supplies the main pager's five pages in a fixed order: two map lists, the guide, other apps and
 * the info page.
 */
package app.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.portal.mods.maxminedev.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(MainActivity _main, FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        // Must stay in step with the switch below; position 4, and any higher one, falls to the
        // default branch.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MapListFragment();
            case 1:
                return new SecondMapListFragment();
            case 2:
                return new GuideFragment();
            case 3:
                return new MoreAppsFragment();
            default:
                return new InfoFragment();
        }
    }
}
