package decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A view laid over the whole content that shows one small placeholder shape by its left edge, a
 * quarter of the way down. It is not clickable and handles no touch, so every touch passes on to
 * the views below.
 */
public final class FloatingDecorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingDecorView(Context context) {
        super(context);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(radius * 2, getHeight() / 4f, radius, paint);
    }
}
