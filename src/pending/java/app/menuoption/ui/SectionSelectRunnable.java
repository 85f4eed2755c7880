/*
 * Deferred action that holds a fragment, an option section and an index, and on run passes the
 * section and index to the fragment's section selector. Keeping them in final fields lets the call
 * be queued and run later with the same arguments.
 */
package app.menuoption.ui;

import ec.j;

import alvotor.mobile.android.screens.menuoption.old.OldMenuOptionDialogFragment;

public final class SectionSelectRunnable implements ra.a_2 {
    public final OldMenuOptionDialogFragment fragment;
    public final OptionSection section;
    public final int index;

    public SectionSelectRunnable(OldMenuOptionDialogFragment oldMenuOptionDialogFragment, OptionSection optionSection, int i) {
        this.fragment = oldMenuOptionDialogFragment;
        this.section = optionSection;
        this.index = i;
    }

    @Override // ra.a_2
    public final void run() {
        OldMenuOptionDialogFragment owner = this.fragment;
        OptionSection section = this.section;
        int i = this.index;
        j<Object>[] properties = OldMenuOptionDialogFragment.propertyDelegates;
        t3.b_2.i(owner, "this$0");
        t3.b_2.i(section, "$section");
        // Uses the index fixed at construction, not any later selection state.
        owner.sectionSelector.select(section, i);
    }
}
