/*
 * Provides a preference row split into a main area and an optional second target. Subclasses name
 * a widget layout through getSecondTargetResId, which is installed during construction. Binding
 * shows or hides the divider and widget frame according to isSingleTarget, which by default is
 * true whenever that id is 0.
 */
package com.android.settingslib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class TwoTargetPreference extends Preference {

    public TwoTargetPreference(Context context) {
        super(context, null);
        initialize(context);
    }

    public TwoTargetPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TwoTargetPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        initialize(context);
    }

    public TwoTargetPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        // Every constructor routes through here to set the two-target row layout.
        setLayoutResource(R.layout.preference_two_target);

        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.two_target_min_width);

        resources.getDimensionPixelSize(R.dimen.two_target_min_height);

        // This runs from the constructor, so a subclass override executes before the subclass's
        // own fields are initialized and must rely only on constants.
        int secondTargetResId = getSecondTargetResId();
        if (secondTargetResId != 0) {
            setWidgetLayoutResource(secondTargetResId);
        }
    }

    protected int getSecondTargetResId() {
        return 0;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ImageView imageView = holder.itemView.findViewById(android.R.id.icon);

        View divider = holder.findViewById(R.id.two_target_divider);
        View widgetFrame = holder.findViewById(android.R.id.widget_frame);

        // The divider and the widget frame share one visibility; either may be absent from the
        // layout, hence the null checks.
        boolean isSingleTarget = isSingleTarget();

        if (divider != null) {
            divider.setVisibility(isSingleTarget ? View.GONE : View.VISIBLE);
        }

        if (widgetFrame != null) {
            widgetFrame.setVisibility(isSingleTarget ? View.GONE : View.VISIBLE);
        }
    }

    protected boolean isSingleTarget() {
        return getSecondTargetResId() == 0;
    }
}
