/*
 * Base for preference screens: subclasses give an XML resource and a title, and the shared
 * fragment loads that XML by reading the resource id back from its host activity.
 */
package preferences;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import common.BaseActivity;

/** A screen that shows the preferences of an XML resource. */
public abstract class BaseActivityPreference extends BaseActivity {

  private final int xmlResId;

  protected BaseActivityPreference(int xmlResId, int titleResId) {
    super(titleResId, new PreferencesFragment(), true);
    this.xmlResId = xmlResId;
  }

  public static class PreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      // The cast ties the fragment to a BaseActivityPreference host; a restored fragment reads the
      // id from the new activity instance.
      BaseActivityPreference activity = (BaseActivityPreference) requireActivity();
      setPreferencesFromResource(activity.xmlResId, rootKey);
    }
  }
}
