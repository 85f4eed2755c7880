// stand-in, part of the TabLayout-RecyclerView sync library (see RecyclerTabMediator): hands a
// tab's tap, by position, to its listeners.
package tabsync;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public final class TabClickDispatcher {
    public final TabLayout tabLayout;
    public final List<TabClickCallback> listeners = new ArrayList<>();

    public TabClickDispatcher(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    void dispatch(int position) {
        for (TabClickCallback listener : listeners) {
            listener.onTabClicked(position);
        }
    }
}
