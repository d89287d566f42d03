/*
 * Supplies ViewPager2 pages from a list of TabEntry objects, each page being the fragment its
 * entry returns. Pages are identified by the entries' identity hashes, so setItems with new
 * entries makes the pager swap in new fragments.
 */
package PriteZa;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FilePagerAdapter extends FragmentStateAdapter {

    private List items;

    public FilePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // setItems must run before the pager queries the adapter, since items starts null.
        return ((TabEntry) this.items.get(position)).getFragment();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Pages are keyed by their entry, not their position, so a new page list replaces them.
        return System.identityHashCode(this.items.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Object item : this.items) {
            if (System.identityHashCode(item) == itemId) return true;
        }
        return false;
    }

    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
