package decor;

import com.renvivex.fnffunkinmod.R;

/**
 * View ids for decor that is added from code rather than from a layout.
 */
public final class DecorIds {
    public static final int floating_decor = R.id.floating_decor;

    private DecorIds() {
    }
}
