// stand-in for the TabLayout-RecyclerView sync library the new menu uses (not available): keeps a
// TabLayout's selected tab in step with a RecyclerView's first visible row, and scrolls the list
// to a tab's row when the tab is tapped. Only the members the menu touches.
package tabsync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class RecyclerTabMediator {
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    /** The list row each tab stands for, by tab position. */
    public final List<Integer> indices;
    public final boolean smoothScroll;
    public final TabClickDispatcher tabClickDispatcher;
    /** True while a tap's scroll runs, so the scroll does not move the selection back. */
    boolean tabClicked;

    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (tabClicked) {
                return;
            }
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            int tab = indices.indexOf(first);
            if (tab >= 0 && tab != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(tab));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tabClicked = false;
            }
        }
    };

    public RecyclerTabMediator(RecyclerView recyclerView, TabLayout tabLayout, List<Integer> indices, boolean smoothScroll) {
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.indices = indices;
        this.smoothScroll = smoothScroll;
        this.tabClickDispatcher = new TabClickDispatcher(tabLayout);
    }

    /** Shows the row of the tab at [position] and selects that tab. */
    void scrollToTab(int position) {
        tabClicked = true;
        int row = indices.get(position);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(row, 0);
        } else {
            recyclerView.scrollToPosition(row);
        }
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }
}
