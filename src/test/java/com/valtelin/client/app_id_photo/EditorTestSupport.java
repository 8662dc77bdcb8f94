/*
 * Shared setup for the editor tests. It draws a synthetic portrait, saves it as a PNG, and hands
 * it to the editor with a face box and a 295x413 size. settle is the synchronisation point every
 * other helper relies on: it pumps the main looper and the editor's worker thread until both stay
 * idle. result, drag, tap and near read output or drive input once the editor has settled.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;
import face.FaceInfo;
import image.DrawableUtils;

/** Opens the editor on a drawn portrait and waits for its graph. */
final class EditorTestSupport {
    /**
     * The portrait's backdrop, body and centre-dot colours, which tests look for again in results
     * with near.
     */
    static final int BACKGROUND = 0xFFDDE3EA;
    static final int PERSON = 0xFF2A2A30;
    static final int MARKER = 0xFFFF0000;
    /** 600x800: head of radius 45 at (300, 300) with a red dot at its centre, body below. */
    static final double[] FACE_ROW = {255 / 600.0, 255 / 800.0, 345 / 600.0, 345 / 800.0, 0};

    private EditorTestSupport() {
    }

    /**
     * Draws back to front: backdrop, body oval, head, then the red dot, so the dot stays on top.
     * The oval spans y 350..1050, past the 800-pixel bottom, so the middle of the bottom row is
     * always body; the oval's top just clears the head's lower edge at 345.
     */
    static Uri portrait(File dir, String name, int background) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(PERSON);
        canvas.drawOval(150, 350, 450, 1050, paint);
        paint.setColor(0xFFE0A080);
        canvas.drawCircle(300, 300, 45, paint);
        paint.setColor(MARKER);
        canvas.drawCircle(300, 300, 10, paint);
        return save(dir, name, bitmap);
    }

    /**
     * PNG is lossless, so the pixels reach the editor exactly as drawn. An existing file with the
     * same name is overwritten.
     */
    static Uri save(File dir, String name, Bitmap bitmap) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Chooses a 25x35 mm size at 300 dpi and opens the editor as the prepare screen does. */
    static IPEditorFragment openWithSize(IPMainActivity activity) throws Exception {
        // 295x413 px at 300 dpi is 24.98 x 34.97 mm, the 25x35 mm named above.
        IP$PhotoConfig config = IP$PhotoConfig.newBuilder().setName("Test").setWidth(295).setHeight(413)
                .setDpi(300).setMinKBs(0).setMaxKBs(-1).build();
        // Stored in the activity-scoped view model before the editor opens, so it is already set
        // when the editor starts.
        new ViewModelProvider(activity).get(PhotoConfigViewModel.class)
                .savedState.set("KEY_PHOTO_CONFIG", new ParcelablePhotoConfig(config));
        Bundle bundle = new Bundle();
        bundle.putParcelable("IPEditorFragment_URI_ORIGIN", portrait(activity.getCacheDir(), "photo.png", BACKGROUND));
        bundle.putString("IPEditorFragment_TITLE", "Test");
        bundle.putParcelable("IPEditorFragment_FACE", new FaceInfo(FACE_ROW));
        bundle.putBoolean("IPEditorFragment_SHOW_CONFIG", true);
        // navigate is called on the current fragment's controller, so home must be showing first.
        waitUntil("home", () -> current(activity) instanceof HomeFragment);
        NavHostFragment.findNavController(current(activity)).navigate(R.id.ipEditorFragment, bundle);
        // Waits for the view as well, since settle and the callers read the editor's views and
        // handlers straight after.
        waitUntil("the editor", () -> current(activity) instanceof IPEditorFragment && current(activity).getView() != null);
        IPEditorFragment editor = (IPEditorFragment) current(activity);
        settle(editor, "STATE_NORMAL");
        return editor;
    }

    /** Runs the main looper and the editor's worker until both are idle in the given state. */
    static void settle(IPEditorFragment editor, String state) throws Exception {
        // Needs three passes in a row with both queues idle and the wanted state current, because
        // one idle moment could fall between a worker task and the main-thread callback it posts.
        int quiet = 0;
        // A hard limit of 60 s of real time across all passes.
        long end = System.currentTimeMillis() + 60_000;
        while (quiet < 3) {
            // Advances the main looper's clock by 100 ms, so delayed messages due by then run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            CountDownLatch latch = new CountDownLatch(1);
            // The latch runs on the worker after everything already queued there, so awaiting it
            // waits out earlier worker tasks, for up to 30 s.
            editor.workerHandler.post(latch::countDown);
            latch.await(30, TimeUnit.SECONDS);
            // Runs whatever the worker posted back to the main thread in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && editor.workerHandler.getLooper().getQueue().isIdle();
            // Any busy queue or wrong state resets the count to 0.
            quiet = idle && editor.editStateMachine.isCurrentState(state) ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("editor did not settle in " + state + ", now " + editor.editStateMachine.currentStateName);
            }
        }
    }

    /** The result the export sheet gets: the person over the background, without labels. */
    static Bitmap result(IPEditorFragment editor) {
        // Reads the drawable the export view model holds at this moment, so call this only after
        // settle.
        Drawable drawable = editor.exportStateViewModel.drawable.getValue();
        // Copied into an immutable ARGB_8888 bitmap, so getPixel reads full 8-bit channels
        // whatever config toBitmap returns.
        return DrawableUtils.toBitmap(drawable).copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Drags one finger across view through the given view points. */
    static void drag(View view, float... points) {
        // Event times step with the point index (down at time, moves at time + 2, time + 4, and so
        // on, up at time + points.length), so the timestamps keep rising. Coordinates are in the
        // view's own space.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        // With a single pair there are no moves, and the down and up land on the same point.
        int last = points.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + points.length, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    /** A finger on the middle of what shows of the control: the window's topmost view there gets it. */
    static void tap(View control) {
        // Fails when no part of the control is visible.
        Rect shown = new Rect();
        assertTrue(control.getGlobalVisibleRect(shown));
        // Sent to the root view so that normal hit testing picks the receiver: a view covering the
        // control would take the tap instead.
        View window = control.getRootView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Runs the click that the up event posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares red, green and blue one channel at a time with an inclusive tolerance; alpha is
     * ignored.
     */
    static boolean near(int color, int expected, int tolerance) {
        return Math.abs(Color.red(color) - Color.red(expected)) <= tolerance
                && Math.abs(Color.green(color) - Color.green(expected)) <= tolerance
                && Math.abs(Color.blue(color) - Color.blue(expected)) <= tolerance;
    }
}
