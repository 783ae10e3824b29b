/*
 * Supplies the KDE Connect preference XML and screen title to BaseActivityPreference; the class
 * adds nothing else.
 */
package com.prinovan.wirelessDebuggingSwitch.preference;

import com.prinovan.wirelessDebuggingSwitch.R;

import preferences.BaseActivityPreference;

/** The KDE Connect preference. */
public final class ActivityPreferenceKdeConnect extends BaseActivityPreference {

  public ActivityPreferenceKdeConnect() {
    super(R.xml.activity_preference_kde_connect, R.string.activity_title_kde_connect_preferences);
  }
}
