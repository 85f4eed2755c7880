// stand-in, part of the TabLayout-RecyclerView sync library (see RecyclerTabMediator): the tap on
// one tab's view, reported to the dispatcher with the tab's position.
package tabsync;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    private final TabClickDispatcher dispatcher;
    private final int position;

    public TabClickListener(TabClickDispatcher dispatcher, int position) {
        this.dispatcher = dispatcher;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dispatcher.dispatch(position);
    }
}
