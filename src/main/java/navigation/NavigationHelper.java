package navigation;

import android.app.Activity;
import android.content.Intent;

public final class NavigationHelper {
    public static final NavigationHelper instance = new NavigationHelper();

    private NavigationHelper() {
    }

    /**
     * Starts the target activity from the given one.
     */
    public void open(Activity from, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }
}
