/*
 * Launches the main menu activity on a simulated 360dp-wide xhdpi screen with native graphics and
 * lets its posted start-up work run. It then draws the window's decor view into a bitmap saved as
 * PNG, and walks the same view tree to list the visible texts. The content server starts before
 * the launch and stops after it, so openMainMenu always runs while the server is up.
 */
package com.meldaria.moviequizgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import content.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the app at its launcher activity under Robolectric, as a user
 * does, and writes the screen to target/main-menu.png and the texts shown on it to
 * target/main-menu.txt. The content servers' stand-in runs meanwhile. Not a test: surefire runs it
 * only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer.start();
        // The finally stops the server even when the launch or a file write throws, so the server
        // never outlives the run.
        try {
            openMainMenu();
        } finally {
            ContentServer.stop();
        }
    }

    private void openMainMenu() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are attached and laid out before they are drawn.
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Runs the main-looper tasks the activity posted during start-up, including delayed ones
        // due within one second, so the capture shows the menu after that work.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view: at w360dp and xhdpi, a full-width view is
        // 360 × 2 = 720 pixels wide. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist; otherwise FileOutputStream throws
        // FileNotFoundException and nothing is written.
        try (FileOutputStream png = new FileOutputStream("target/main-menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter("target/main-menu.txt")) {
            writeTexts(screen, texts);
        }
        System.out.println("Wrote target/main-menu.png and target/main-menu.txt");
    }

    /**
     * Depth-first, each parent before its children and children in index order, one line per
     * TextView with non-empty text, so buttons count too because they extend TextView. A view that
     * isShown rejects ends the walk for its whole subtree, and isShown also fails when any
     * ancestor is hidden.
     */
    private static void writeTexts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
