/*
 * Robolectric tests that drive the app's screens end to end: the permission screen, the kill
 * broadcast, the preference screens with their primary switch and dependent preference, and the
 * sizing of the bottom spacer. Small helpers read the action bar's up flag, the fragment in the
 * shared container and the switch widget in the first list row. Each test then checks titles,
 * stored values and finishing state through the real views.
 */
package com.prinovan.wirelessDebuggingSwitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.android.settingslib.PrimarySwitchPreference;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.prinovan.wirelessDebuggingSwitch.preference.ActivityPreferenceKdeConnect;
import com.prinovan.wirelessDebuggingSwitch.preference.ActivityPreferencePrefix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  /**
   * True when the DISPLAY_HOME_AS_UP bit is set in the action bar's options, which BaseActivity
   * sets from its constructor flag.
   */
  private static boolean hasUpArrow(AppCompatActivity activity) {
    return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
  }

  private static PreferenceFragmentCompat fragmentOf(AppCompatActivity activity) {
    return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  private static MaterialSwitch switchOf(PreferenceFragmentCompat fragment) {
    // Idling the main looper lets the list lay out its rows before the switch is read; the first
    // row must be the primary switch preference.
    shadowOf(Looper.getMainLooper()).idle();
    return fragment.getListView().getChildAt(0).findViewById(com.android.settingslib.R.id.switchWidget);
  }

  @Test
  public void grantScreenRefusesBackUntilThePermissionIsHeld() {
    var controller = Robolectric.buildActivity(GrantPermissionsActivity.class).setup();
    var activity = controller.get();
    assertEquals("Grant permissions", activity.getTitle().toString());
    assertFalse(hasUpArrow(activity));
    TextView text = (TextView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    assertTrue(text.getText().toString().contains(
        "adb shell pm grant " + activity.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS"));
    // Back is refused with a toast while the permission is missing, and the activity keeps
    // running.
    activity.onBackPressed();
    assertEquals("You must grant the permission before leaving", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_SECURE_SETTINGS");
    // Pausing and resuming reruns the resume-time permission check, which now sees the grant and
    // finishes the activity.
    controller.pause().resume();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void killBroadcastEndsTheProcess() {
    // A direct onReceive call with a null context and an empty intent must not kill the process;
    // only a broadcast delivered to the registered receiver does, once the looper runs it.
    new KillAppBroadcastReceiver().onReceive(null, new Intent());
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    var context = RuntimeEnvironment.getApplication();
    context.sendBroadcast(new Intent().setComponent(new ComponentName(context, KillAppBroadcastReceiver.class)));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  /**
   * Shared check for a preference screen: the switch and the dependent preference's enabled state
   * both follow the stored value, the up arrow shows, and tapping home finishes the activity.
   */
  private static void assertPreferenceScreen(
      Class<? extends AppCompatActivity> activityClass, String title, String textKey, boolean checked) {
    AppCompatActivity activity = Robolectric.buildActivity(activityClass).setup().get();
    assertEquals(title, activity.getTitle().toString());
    PreferenceFragmentCompat fragment = fragmentOf(activity);
    assertEquals(checked, switchOf(fragment).isChecked());
    assertEquals(checked, fragment.findPreference(textKey).isEnabled());
    assertTrue(hasUpArrow(activity));
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void prefixScreenShowsItsPreferencesAndUpCloses() {
    assertPreferenceScreen(ActivityPreferencePrefix.class, "Prefix", "prefix", false);
  }

  @Test
  public void kdeConnectScreenShowsItsPreferencesFromTheStoredValueAndUpCloses() {
    // commit writes synchronously, so the value is stored before the activity builds its fragment.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("use_kde_connect", true).commit();
    assertPreferenceScreen(ActivityPreferenceKdeConnect.class, "KDE Connect", "kde_connect_device_id", true);
  }

  @Test
  public void switchTapFlipsAndStoresTheValueAndGatesTheDependent() {
    PreferenceFragmentCompat fragment =
        fragmentOf(Robolectric.buildActivity(ActivityPreferencePrefix.class).setup().get());
    PrimarySwitchPreference preference = fragment.findPreference("use_prefix");
    switchOf(fragment).performClick();
    assertTrue(switchOf(fragment).isChecked());
    assertTrue(PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
        .getBoolean("use_prefix", false));
    assertTrue(fragment.findPreference("prefix").isEnabled());

    // Disabling the preference disables its switch widget, so the next click leaves the checked
    // state true.
    preference.setEnabled(false);
    assertFalse(switchOf(fragment).isEnabled());
    switchOf(fragment).performClick();
    assertTrue(preference.getCheckedState());
  }

  @Test
  public void bottomSpacerTakesTheBottomInsetOnAttach() {
    var controller = Robolectric.buildActivity(ActivityPreferencePrefix.class).create();
    ViewGroup base = (ViewGroup) controller.get().findViewById(R.id.container).getParent();
    var spacer = base.getChildAt(1).getLayoutParams();
    // The nonzero height set before attach shows that attaching resets it to the bottom inset,
    // which is 0 under Robolectric here.
    spacer.height = 42;
    controller.start().resume().visible();
    assertEquals(0, spacer.height);
  }
}
