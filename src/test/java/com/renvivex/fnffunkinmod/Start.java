package com.renvivex.fnffunkinmod;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host: `mvn -q test -Dtest=Start`. It lets the launched
 * game run for a few seconds, prints what the screen shows and saves it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends LaunchedGame {

    @Test
    public void run() throws Exception {
        for (int second = 0; second < 3; second++) {
            Thread.sleep(1000);
            idle(1000);
        }
        System.out.println("score " + activity.scoreText.getText() + " (" + activity.ratingLabel.getText()
                + "), taps " + activity.views.conter.getText() + ", time bar " + activity.timeBar.getProgress()
                + "/" + activity.timeBar.getMax());
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
