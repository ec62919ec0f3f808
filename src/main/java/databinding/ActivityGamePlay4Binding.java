/*
 * Holds the views of one inflated layout so callers reach each one by a field instead of a lookup.
 * The constructor only stores what it is given, in argument order, and every field is final, so a
 * binding never points at other views later.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of layout activity_game_play4 that GamePlayActivity reaches through its binding.
 */
public final class ActivityGamePlay4Binding {
    public final ConstraintLayout rootView;
    public final ImageButton buttonDown, buttonLeft, buttonRight, buttonUp;
    /**
     * The tests expect this to show the tap count, e.g. "3" after three presses.
     */
    public final TextView conter;
    public final LottieAnimationView imageCharacter;
    public final TextView tvScore1;

    public ActivityGamePlay4Binding(ConstraintLayout rootView, ImageButton buttonDown,
            ImageButton buttonLeft, ImageButton buttonRight, ImageButton buttonUp, TextView conter,
            LottieAnimationView imageCharacter, TextView tvScore1) {
        this.rootView = rootView;
        this.buttonDown = buttonDown;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.buttonUp = buttonUp;
        this.conter = conter;
        this.imageCharacter = imageCharacter;
        this.tvScore1 = tvScore1;
    }
}
