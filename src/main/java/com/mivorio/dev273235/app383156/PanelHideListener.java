/*
 * Sets the given SlidingPanel to GONE once the animation it listens to ends, which also removes
 * the panel from layout; the start and repeat callbacks do nothing.
 */
package com.mivorio.dev273235.app383156;

import android.view.View;
import android.view.animation.Animation;

/**
 * <p>A listener that hides a panel when its animation has finished.</p>
 *
 */
final class PanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;
    
    PanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        
    }
    
}
