/*
 * Does its only work at the end of an animation: when the fade it listens to finishes, the
 * activity's combo text becomes invisible.
 */
package handlers;

import android.view.View;
import android.view.animation.Animation;

import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

/**
 * Hides the combo counter again once its fade-out ends.
 */
public final class ComboFadeListener implements Animation.AnimationListener {
    public final GamePlayActivity activity;

    public ComboFadeListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, so nothing around it shifts.
        activity.comboText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
