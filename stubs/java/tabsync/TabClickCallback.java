// stand-in, part of the TabLayout-RecyclerView sync library (see RecyclerTabMediator): a tapped
// tab scrolls its mediator's list to that tab's row.
package tabsync;

public final class TabClickCallback {
    private final RecyclerTabMediator mediator;

    public TabClickCallback(RecyclerTabMediator mediator) {
        this.mediator = mediator;
    }

    public void onTabClicked(int position) {
        mediator.scrollToTab(position);
    }
}
