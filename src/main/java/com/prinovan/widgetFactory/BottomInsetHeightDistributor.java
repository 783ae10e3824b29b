package com.prinovan.widgetFactory;

import insets.WindowInsetsHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import common.AttachStateListener;

/**
 * Sets its height to the bottom inset of the view, either right away or through an attach state listener.
 */
public final class BottomInsetHeightDistributor extends FrameLayout {

    public BottomInsetHeightDistributor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (ViewCompat.isAttachedToWindow(this)) {
            // There is no null check on the layout params here, so this branch requires them to
            // exist already.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = WindowInsetsHelper.getInsets(this).bottom;
            setLayoutParams(layoutParams);
        } else {
            // Otherwise the height is applied later. The listener receives this view for both
            // arguments.
            addOnAttachStateChangeListener(
                new AttachStateListener(this, this)
            );
        }
    }

}
