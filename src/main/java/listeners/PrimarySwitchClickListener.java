/*
 * Click handler that flips a PrimarySwitchPreference through its static toggleChecked helper,
 * whichever view was clicked.
 */
package listeners;

import android.view.View;

import com.android.settingslib.PrimarySwitchPreference;

/** Toggles a primary switch preference when its switch is clicked. */
public final class PrimarySwitchClickListener implements View.OnClickListener {

    private final PrimarySwitchPreference preference;

    // The id names the action; 0, the only one, toggles the preference.
    public PrimarySwitchClickListener(int id, PrimarySwitchPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View view) {
        // The id passed to the constructor is not kept, so every click takes this path.
        PrimarySwitchPreference.toggleChecked(preference);
    }
}
