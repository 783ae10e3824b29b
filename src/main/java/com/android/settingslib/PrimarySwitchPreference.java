/*
 * Backs a preference row whose second target is a MaterialSwitch. The checked value is kept in a
 * field. It is loaded from persisted storage, or from the XML default, when the preference is set
 * up, and it is pushed into the bound switch on each bind. setChecked is the only place that
 * assigns the field, and it also updates the switch, the dependents and the row. toggleChecked
 * adds persistence on top of setChecked.
 */
package com.android.settingslib;

import listeners.PrimarySwitchClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceViewHolder;

import com.android.settingslib.widget.TwoTargetPreference;
import com.google.android.material.materialswitch.MaterialSwitch;

public class PrimarySwitchPreference extends TwoTargetPreference {

    private MaterialSwitch materialSwitch;
    private boolean checked;
    private boolean hasCheckedState;
    private boolean switchEnabled = true;

    public PrimarySwitchPreference(Context context) {
        super(context);
    }

    public PrimarySwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrimarySwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrimarySwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The switch comes from the widget layout named by getSecondTargetResId; it stays null
        // until the first bind, so other methods check it before use.
        materialSwitch = (MaterialSwitch) holder.findViewById(R.id.switchWidget);
        if (materialSwitch != null) {
            materialSwitch.setOnClickListener(new PrimarySwitchClickListener(0, this));
            materialSwitch.setContentDescription(getTitle());
            materialSwitch.setChecked(checked);
            // The switch is usable only when its own flag and the whole preference are both
            // enabled.
            materialSwitch.setEnabled(switchEnabled && isEnabled());
        }
    }

    // Flips the checked state unless the switch is shown and disabled.
    public static void toggleChecked(PrimarySwitchPreference preference) {
        if (preference.materialSwitch != null && !preference.materialSwitch.isEnabled()) {
            return;
        }
        // When the row has never been bound the switch is null and the toggle still goes through;
        // for example false becomes true, which is both applied and written to storage.
        boolean checked = !preference.checked;
        preference.setChecked(checked);
        preference.persistBoolean(checked);
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getBoolean(index, false);
    }

    @Override
    protected final void onSetInitialValue(Object defaultValue) {
        // A missing XML default counts as false, so an unset key starts unchecked.
        if (defaultValue == null) {
            defaultValue = Boolean.FALSE;
        }
        setChecked(getPersistedBoolean((Boolean) defaultValue));
    }

    public final void setChecked(boolean checked) {
        // hasCheckedState forces the first call through even when the value equals the field's
        // initial false, so dependents and the view are notified at least once.
        if ((this.checked != checked) || !hasCheckedState) {
            this.checked = checked;
            hasCheckedState = true;
            if (materialSwitch != null) {
                materialSwitch.setChecked(checked);
            }
            // Dependents are told to disable while the switch is off, matching
            // shouldDisableDependents.
            notifyDependencyChange(!checked);
            notifyChanged();
        }
    }

    @Nullable
    public Boolean getCheckedState() {
        // Returns null until setChecked has run once, letting callers tell an unknown state from
        // false.
        return hasCheckedState ? Boolean.valueOf(checked) : null;
    }

    @Override
    public final boolean shouldDisableDependents() {
        return !checked && isEnabled();
    }

    @Override
    protected final boolean isSingleTarget() {
        // Always reports two targets, so the base class shows the divider and the widget frame.
        return false;
    }

    @Override
    protected final int getSecondTargetResId() {
        return R.layout.preference_widget_primary_switch;
    }
}
