/*
 * Drives the app from its launch intent through each activity that the current one starts, then
 * records the screen it ends on. run brackets the walk with a backend that is stopped in finally,
 * so a failed walk still shuts it down. start launches each intent, builds the path and fragment
 * list, saves the picture through save, and prints a summary.
 */
package com.galrelor.express;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's way to start the app. Starts its launcher activity (SplashActivity),
 * follows each activity the current one starts (up to -Dscreen=SimpleClassName if given, else until
 * none follows), prints the screen that shows and saves a PNG of it (-Dpng=path, default
 * target/screens/<screen>.png).
 *
 *     mvn -B test -Dtest=RunApp [-Dscreen=LoginActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        String target = System.getProperty("screen", "");
        BackendServer backend = AppStart.startBackend();
        try {
            start(target);
        } finally {
            backend.stop();
        }
    }

    private void start(String target) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity current = AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        StringBuilder path = new StringBuilder(current.getClass().getSimpleName());
        // With no -Dscreen the target is "", which no class name equals, so the walk only ends
        // when no further activity is started.
        while (!current.getClass().getSimpleName().equals(target)) {
            Intent next = AppStart.nextStartedActivity(10_000);
            // A null here means nothing followed the current screen, so that screen is the one
            // reported.
            if (next == null) {
                break;
            }
            current = AppStart.launch(next);
            path.append(" -> ").append(current.getClass().getSimpleName());
        }

        StringBuilder fragments = new StringBuilder();
        // Only AppCompatActivity exposes the support fragment manager; for other activities the
        // Fragments line prints empty.
        if (current instanceof AppCompatActivity) {
            for (Fragment f : ((AppCompatActivity) current).getSupportFragmentManager().getFragments()) {
                // Puts a comma only before the second and later names, giving "A, B".
                fragments.append(fragments.length() == 0 ? "" : ", ").append(f.getClass().getSimpleName());
            }
        }
        // The default path is relative to the working directory, for example
        // target/screens/LoginActivity.png.
        File png = new File(System.getProperty("png", "target/screens/" + current.getClass().getSimpleName() + ".png"));
        save(current.getWindow().getDecorView().getRootView(), png);

        System.out.println("Path:      " + path);
        System.out.println("Screen:    " + current.getClass().getName());
        System.out.println("Title:     " + current.getTitle());
        System.out.println("Fragments: " + fragments);
        System.out.println("PNG:       " + png.getAbsolutePath());
        // Fails only after the PNG and summary are written, so the output still shows where a walk
        // that missed its target stopped.
        if (!target.isEmpty() && !current.getClass().getSimpleName().equals(target)) {
            throw new AssertionError("Did not reach " + target + "; stopped at " + current.getClass().getSimpleName());
        }
    }

    private static void save(View root, File png) throws Exception {
        // The bitmap takes the root's current laid-out size, set by the w360dp-h720dp qualifiers;
        // a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile comes first because a bare name such as x.png has a null parent.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
