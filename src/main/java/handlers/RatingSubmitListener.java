package handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.renvivex.fnffunkinmod.R;
import com.renvivex.fnffunkinmod.gameplay2.GamePlayActivity;

/**
 * Submit button of the rating dialog: four stars or more open the app's store page, fewer show a
 * thank-you toast. The dialog closes either way.
 */
public final class RatingSubmitListener implements View.OnClickListener {
    public final GamePlayActivity activity;
    public final RatingBar ratingBar;
    public final Dialog dialog;

    public RatingSubmitListener(GamePlayActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (ratingBar.getRating() >= 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } else {
            Toast.makeText(activity, R.string.rate_thanks, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
