/*
 * Forwards each checked-state change of the button to the Toggle, which recolors itself to match
 * the new state.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	public final alvotor.mobile.android.core.ui.Toggle toggle;

	public ToggleCheckedListener(alvotor.mobile.android.core.ui.Toggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public final void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
		this.toggle.updateColors(isChecked);
	}
}
