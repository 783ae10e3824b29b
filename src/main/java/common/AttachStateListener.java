/*
 * Sizes a target view's height to the window's bottom system-bar inset once a source view
 * attaches, because insets can only be read from an attached view. The listener unregisters itself
 * on the first attach, so it acts once per registration.
 */
package common;

import insets.WindowInsetsHelper;

import android.view.View;
import android.view.ViewGroup;

/** Once the source is attached, sets the target's height to the bottom inset. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    private final View source;
    private final View target;

    public AttachStateListener(View source, View target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        source.removeOnAttachStateChangeListener(this);
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = WindowInsetsHelper.getInsets(view).bottom;
        target.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
