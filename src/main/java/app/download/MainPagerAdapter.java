package app.download;

import com.portal.mods.maxminedev.MainActivity;

/**
 * Pager adapter for the main screen. The MainActivity argument is not stored.
 */
public class MainPagerAdapter extends a.m.a.q {

    public MainPagerAdapter(MainActivity _main, a.m.a.j manager) {
        super(manager);
    }

    @Override
    public int a() {
        return 5;
    }
}
