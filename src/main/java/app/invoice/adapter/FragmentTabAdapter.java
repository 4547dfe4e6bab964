package app.invoice.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentTabAdapter extends b.m.b.g0 {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public FragmentTabAdapter(b.m.b.z fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The page count is the number of fragments added.
     */
    @Override
    public int c() {
        return fragments.size();
    }

    /**
     * Fragments and titles are appended together, so one index gives a fragment and its title.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
