/*
 * Shows the permission-granting screen configured by PermissionsConfig; onBackPressed never calls
 * the superclass, so pressing back only shows a long toast and the screen stays open.
 */
package com.prinovan.wirelessDebuggingSwitch;

import android.widget.Toast;

import common.BaseActivity;

import permissions.PermissionsConfig;

public final class GrantPermissionsActivity extends BaseActivity {

  public GrantPermissionsActivity() {
    super(R.string.activity_title_grant_permissions, new PermissionsConfig(), false);
  }

  @Override
  public final void onBackPressed() {
    String message = getString(R.string.message_you_must_grant_permission_before_leaving);
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }
}
