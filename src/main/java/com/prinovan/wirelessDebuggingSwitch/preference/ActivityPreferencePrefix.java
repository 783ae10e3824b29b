/*
 * Supplies the prefix preference XML and screen title to BaseActivityPreference; nothing else is
 * added here.
 */
package com.prinovan.wirelessDebuggingSwitch.preference;

import com.prinovan.wirelessDebuggingSwitch.R;

import preferences.BaseActivityPreference;

/** The prefix preference. */
public final class ActivityPreferencePrefix extends BaseActivityPreference {

  public ActivityPreferencePrefix() {
    super(R.xml.activity_preference_prefix, R.string.activity_title_prefix_preferences);
  }
}
