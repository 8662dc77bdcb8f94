/*
 * Checks the editor's building blocks without opening the editor: CropUtils.computeCropMatrix
 * around a face, with and without fitting to the photo, and the StateManager's rules on adding and
 * changing states. It also checks how the effects and DrawableUtils treat empty, undecodable and
 * colour input. The crop result pairs a matrix, whose translations are fractions of the photo,
 * with a region size also given in fractions. That is why pixels converts the matrix before any
 * point is mapped.
 */
package com.valtelin.client.app_id_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Pair;
import android.util.SizeF;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.edit.LoadingState;
import app.edit.NormalState;
import app.edit.StateManager;
import crop.CropUtils;
import effect.DecodeEffect;
import effect.FgOverBgEffect;
import face.FaceInfo;
import image.DrawableUtils;

import java.io.File;
import java.nio.file.Files;

/** Rules the editor rests on: the crop around the face, the state machine, the effects' inputs. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    /** The crop as CropDrawable applies it: translations from fractions to pixels. */
    private static Matrix pixels(Pair<Matrix, SizeF> crop, Bitmap bitmap) {
        // Scales only the two translation entries; the scale, skew and rotation entries are used
        // as they are.
        float[] values = new float[9];
        crop.first.getValues(values);
        values[Matrix.MTRANS_X] *= bitmap.getWidth();
        values[Matrix.MTRANS_Y] *= bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }

    /**
     * The face box x 0.4..0.5, y 0.4..0.5 on a 300x400 photo is 30 px wide with its centre at
     * (135, 180). Four widths give 120 px, and a 3:4 size makes the region 160 px high, so the
     * face centre must land at (60, 80) at both angles.
     */
    @Test
    public void faceLandsInTheMiddleOfTheRegionAtAnyAngle() {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        for (double angle : new double[]{0, 10}) {
            FaceInfo face = new FaceInfo(new double[]{0.4, 0.4, 0.5, 0.5, angle});
            Pair<Matrix, SizeF> crop = CropUtils.computeCropMatrix(bitmap, face, new SizeF(3, 4), false, null, null);
            float[] center = {135, 180};
            pixels(crop, bitmap).mapPoints(center);
            assertEquals(crop.second.getWidth() * 300 / 2, center[0], 0.5f);
            assertEquals(crop.second.getHeight() * 400 / 2, center[1], 0.5f);
            // The region is four face widths wide, with the size's aspect ratio.
            assertEquals(120, crop.second.getWidth() * 300, 0.5f);
            assertEquals(160, crop.second.getHeight() * 400, 0.5f);
        }
    }

    /**
     * This face box is 80 px wide and centred at (200, 300), so four widths would give a 320 x 240
     * region reaching y = 420, past the 400-pixel photo. With fitting on, the region must shrink
     * below 320 px while keeping 4:3.
     */
    @Test
    public void fitToBoundsKeepsTheRegionInsideThePhoto() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (double angle : new double[]{0, 6}) {
            // Four face widths around this face reach below the photo.
            FaceInfo face = new FaceInfo(new double[]{0.4, 0.65, 0.6, 0.85, angle});
            Pair<Matrix, SizeF> crop = CropUtils.computeCropMatrix(bitmap, face, new SizeF(4, 3), true, null, null);
            float width = crop.second.getWidth() * 400;
            float height = crop.second.getHeight() * 400;
            assertTrue(width < 320);
            assertEquals(4f / 3f, width / height, 0.01f);
            // Maps the region's corners back into photo pixels through the inverse matrix. Each
            // corner must fall inside 0..400 with half a pixel of slack, at both angles.
            Matrix inverse = new Matrix();
            assertTrue(pixels(crop, bitmap).invert(inverse));
            float[] corners = {0, 0, width, 0, 0, height, width, height};
            inverse.mapPoints(corners);
            for (float value : corners) {
                assertTrue("corner at " + value, value >= -0.5f && value <= 400.5f);
            }
        }
    }

    @Test
    public void stateMachineRunsOneStateAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout loadingBox = new FrameLayout(context);
        loadingBox.setVisibility(View.GONE);
        StateManager machine = new StateManager();
        machine.addState(new NormalState());
        machine.addState(new LoadingState(loadingBox));
        // Changing state is refused until running is set.
        assertThrows(IllegalStateException.class, () -> machine.changeState("STATE_LOADING"));
        // A second NormalState clashes with the name of the one already added.
        assertThrows(IllegalStateException.class, () -> machine.addState(new NormalState()));

        // Set directly, since nothing else starts this machine here.
        machine.running = true;
        machine.changeState("STATE_LOADING");
        assertTrue(machine.isCurrentState("STATE_LOADING"));
        assertEquals(View.VISIBLE, loadingBox.getVisibility());
        // The loading state shows its box and gives it a click listener, and leaving the state
        // hides the box again.
        assertTrue(loadingBox.hasOnClickListeners());
        machine.changeState("STATE_NORMAL");
        assertFalse(machine.isCurrentState("STATE_LOADING"));
        assertEquals(View.GONE, loadingBox.getVisibility());
        // An unregistered state name throws and leaves the current state unchanged.
        assertThrows(IllegalStateException.class, () -> machine.changeState("STATE_EDIT_CROP"));
        assertTrue(machine.isCurrentState("STATE_NORMAL"));
    }

    /** The graph's nodes on input they can't draw: none yet, a file that is no image, a colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void effectsYieldNothingForMissingOrUndecodableInputAndAColourBecomesAPixel() throws Exception {
        // With no inputs connected, the compositing effect yields no drawable.
        assertNull(new FgOverBgEffect().createDrawable());

        Context context = RuntimeEnvironment.getApplication();
        File text = new File(context.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        // A file holding non-image bytes decodes to null rather than throwing.
        DecodeEffect decode = new DecodeEffect(context);
        decode.uri = Uri.fromFile(text);
        assertNull(decode.createDrawable());

        // A ColorDrawable has no intrinsic size, yet it converts to a bitmap one pixel wide
        // holding its colour.
        Bitmap colour = DrawableUtils.toBitmap(new ColorDrawable(0xFFFF0000));
        assertEquals(1, colour.getWidth());
        assertEquals(0xFFFF0000, colour.getPixel(0, 0));
    }
}
