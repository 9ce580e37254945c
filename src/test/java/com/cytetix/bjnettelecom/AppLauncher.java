/*
 * Opens the launcher screen under Robolectric with native graphics and prints the visible texts of
 * its view tree to standard output. It then lays the window out at 720 by 1280 pixels and writes a
 * drawing of it to a PNG file. The server URL comes from the base class and is printed first.
 */
package com.cytetix.bjnettelecom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import com.cytetix.bjnettelecom.ui.login.LoginActivity;

/**
 * The README's start command: the launcher activity against the stand-in server, its texts
 * printed and its picture saved as target/login-screen.png. Left out of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends ServerTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + server.baseUrl());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view is measured with exact specs, so its size does not depend on
        // Robolectric's default display.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // ARGB_8888 together with native graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target folder, so that folder must already exist;
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/login-screen.png")) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/login-screen.png");
    }

    private static void print(View view) {
        // An invisible view's whole subtree is skipped, since the return comes before the
        // recursion.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextInputLayout prints its hint in brackets; the recursion below still reaches its
        // EditText child, which prints only if it has text.
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            System.out.println("[" + ((TextInputLayout) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
