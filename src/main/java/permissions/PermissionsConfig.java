/*
 * Fragment that shows the grant instructions as selectable text and closes its host activity as
 * soon as WRITE_SECURE_SETTINGS is held.
 */
package permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinovan.wirelessDebuggingSwitch.R;

/** Tells how to grant WRITE_SECURE_SETTINGS; closes once it is held. */
public final class PermissionsConfig extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TextView textView = new TextView(inflater.getContext());
    textView.setText(R.string.message_grant_permission);
    // Selectable so that the command in the message can be copied.
    textView.setTextIsSelectable(true);
    return textView;
  }

  @Override
  public void onResume() {
    // Checked on every resume, not just once, so granting the permission while the screen is
    // paused closes it when the user returns.
    super.onResume();
    if (requireContext().checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS)
        == PackageManager.PERMISSION_GRANTED) {
      requireActivity().finish();
    }
  }
}
