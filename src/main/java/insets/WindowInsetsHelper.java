/*
 * Reads the system-bar insets of a view's window; the view must already be attached, which
 * AttachStateListener ensures by waiting for the attach callback.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsHelper {

    /** The system bar insets of the window that the attached view is in. */
    public static Insets getInsets(View view) {
        return ViewCompat.getRootWindowInsets(view).getInsets(WindowInsetsCompat.Type.systemBars());
    }
}
