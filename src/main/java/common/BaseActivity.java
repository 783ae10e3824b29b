/*
 * Base screen whose subclasses pass a title, the fragment to show and whether to offer an up
 * arrow. onCreate inflates the shared layout and places the fragment in its container, and the up
 * arrow simply closes the screen.
 */
package common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prinovan.wirelessDebuggingSwitch.R;

/** A screen that shows a fragment under a title. */
public abstract class BaseActivity extends AppCompatActivity {

  private final int titleResId;
  private final Fragment fragment;
  private final boolean displayHomeAsUp;

  protected BaseActivity(int titleResId, Fragment fragment, boolean displayHomeAsUp) {
    this.titleResId = titleResId;
    this.fragment = fragment;
    this.displayHomeAsUp = displayHomeAsUp;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    setTitle(titleResId);
    getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUp);
    // On recreation the fragment manager restores the earlier fragment itself, so adding it again
    // would stack a duplicate in the container.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }
}
