/*
 * Launches the activity and waits until a dialog has been created. It prints the destination label
 * and every visible, non-empty text of the window, plus the dialog's window while the dialog is
 * still showing. It then renders the main window's decor view into a PNG. The dialog has its own
 * window, so it appears in the printed texts but not in the image.
 */
package com.valtelin.client.app_id_photo;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (not a test of its own): launches IPMainActivity under Robolectric, prints the
 * texts the first screen shows and writes it to target/start-screen.png.
 * Run: mvn -B -ntp test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            // Readiness is taken from a dialog existing at all, so the isShowing check below is
            // what skips a dialog that is no longer shown.
            SizesTestSupport.waitUntil("first screen", () -> ShadowDialog.getLatestDialog() != null);
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.navController.getCurrentDestination().getLabel());
            print(root);
            Dialog prompt = ShadowDialog.getLatestDialog();
            if (prompt.isShowing()) {
                System.out.println("dialog:");
                print(prompt.getWindow().getDecorView());
            }
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The class's native graphics mode is what makes this draw real pixels.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality 100 has no effect; a false from compress fails
                // the assertion.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("wrote " + png.getAbsolutePath());
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so children of
        // hidden groups are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
