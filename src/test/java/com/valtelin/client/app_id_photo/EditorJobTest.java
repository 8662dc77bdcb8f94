/*
 * Drives the photo editor end to end in Robolectric with native graphics. Each test starts the
 * main activity and uses openWithSize to open the editor on a drawn portrait with a 295x413 size,
 * then clicks through the editor's panels and reads the results back. Every UI action is followed
 * by settle, which waits until the main looper and the editor's worker are both idle in the
 * expected state, because edits pass through the worker before the state or the result changes.
 * Export output is checked by sampling its pixels with near. Mask edits are checked by the alpha
 * at the mask's centre, using the two private helpers at the end.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.EditorTestSupport.BACKGROUND;
import static com.valtelin.client.app_id_photo.EditorTestSupport.MARKER;
import static com.valtelin.client.app_id_photo.EditorTestSupport.PERSON;
import static com.valtelin.client.app_id_photo.EditorTestSupport.drag;
import static com.valtelin.client.app_id_photo.EditorTestSupport.near;
import static com.valtelin.client.app_id_photo.EditorTestSupport.openWithSize;
import static com.valtelin.client.app_id_photo.EditorTestSupport.result;
import static com.valtelin.client.app_id_photo.EditorTestSupport.settle;
import static com.valtelin.client.app_id_photo.EditorTestSupport.tap;
import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.app_id_photo.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.drawable.MaskBitmapDrawable;
import matrixutil.MatrixUtils;

/** The editor, opened with a photo, a face and a size, and its edits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EditorJobTest {

    /**
     * Covers the main flow in one activity, in order: alignment, cutout, a colour background,
     * restoring the original, and an image background from the gallery. Each step starts from the
     * state the previous step settled in.
     */
    @Test
    public void alignsAroundTheFaceCutsOutAndChangesTheBackground() throws Exception {
        try (ActivityController<IPMainActivity> controller = Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            IPEditorFragment editor = openWithSize(activity);
            // The aligned photo shows in the middle of the editor's view.
            RectF shown = editor.binding.photoView.getDisplayRect();
            assertEquals(editor.binding.photoView.getWidth() / 2f, shown.centerX(), 1f);
            assertEquals(editor.binding.photoView.getHeight() / 2f, shown.centerY(), 1f);
            Bitmap photo = result(editor);
            // 295/413 is the chosen size in pixels, so the result must keep that ratio within 0.01
            // whatever its actual pixel count.
            assertEquals(295f / 413f, (float) photo.getWidth() / photo.getHeight(), 0.01f);
            // The red dot in the middle of the face lands in the middle of the photo.
            long sumX = 0, sumY = 0, count = 0;
            // Takes the centroid of every pixel within 40 of the marker red on each channel, so
            // pixels softened at the edge of the 10-pixel dot still count.
            for (int y = 0; y < photo.getHeight(); y++) {
                for (int x = 0; x < photo.getWidth(); x++) {
                    if (near(photo.getPixel(x, y), MARKER, 40)) {
                        sumX += x;
                        sumY += y;
                        count++;
                    }
                }
            }
            // Without at least one marker pixel, count is 0 and the float centroid below would be
            // NaN.
            assertTrue(count > 0);
            // The allowed drift is 3% of each side, which is about 8.85 pixels for a 295-pixel
            // width.
            assertEquals(photo.getWidth() / 2f, (float) sumX / count, photo.getWidth() * 0.03f);
            assertEquals(photo.getHeight() / 2f, (float) sumY / count, photo.getHeight() * 0.03f);
            // The corner pixel is far from the head and the body, so before any background change
            // it shows the portrait's own backdrop.
            assertTrue(near(photo.getPixel(2, 2), BACKGROUND, 12));
            // The labels follow from the size at 300 dpi: 413 px is 413 / 300 x 25.4 = 34.97 mm,
            // shown as 35mm, and 295 px is 24.98 mm, shown as 25mm. The last two entries stay
            // null.
            assertArrayEquals(new String[]{"35mm", "25mm", null, null},
                    editor.textFrameModel.owner.get("TextFrameEffectModel.KEY_TEXT_FRAME"));

            // A colour of the background panel goes behind the person.
            BackgroundColorFragment panel = find(editor.getChildFragmentManager(), BackgroundColorFragment.class);
            RecyclerView list = panel.getView().findViewById(R.id.ip_panel_list);
            // The panel's list fills asynchronously, so the child at index 2 must exist before it
            // is clicked.
            waitUntil("the colours", () -> list.getChildCount() > 2);
            list.getChildAt(2).performClick();
            settle(editor, "STATE_NORMAL");
            // The expected colour is read from resources, so the check follows whatever that
            // colour resource holds.
            int blue = activity.getColor(R.color.ip_bg_blue_light);
            Bitmap coloured = result(editor);
            assertTrue(near(coloured.getPixel(2, 2), blue, 12));
            // The bottom-middle pixel lies in the body oval, which runs past the portrait's lower
            // edge, so it must survive the cutout. The centre must still show the red marker.
            assertTrue(near(coloured.getPixel(coloured.getWidth() / 2, coloured.getHeight() - 3), PERSON, 12));
            assertTrue(near(coloured.getPixel(coloured.getWidth() / 2, coloured.getHeight() / 2), MARKER, 40));

            // "Original" brings the photo's own background back.
            list.getChildAt(0).performClick();
            settle(editor, "STATE_NORMAL");
            assertTrue(near(result(editor).getPixel(2, 2), BACKGROUND, 12));

            // A background image is picked in the gallery, placed, then applied.
            FakeMediaStore.install();
            // Both the media permission and the older storage permission are granted, so the
            // picker's check passes whichever one the code asks for.
            shadowOf(activity.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
            // A solid green image, so whatever part of it is placed behind the person, the corner
            // pixel reads green.
            Bitmap green = Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888);
            green.eraseColor(Color.GREEN);
            FakeMediaStore.addJpeg(activity.getContentResolver(), green);
            activity.findViewById(R.id.ip_editor_bg_image).performClick();
            CompressJobTest.tapImage(activity);
            // Picking the image opens the placement state. The canvas container becoming visible
            // marks the image as placed, and only then does Done apply it.
            settle(editor, "STATE_EDIT_BG");
            waitUntil("the image placed", () -> editor.binding.toonCanvasBinding.container.getVisibility() == View.VISIBLE);
            editor.binding.doneButton.performClick();
            settle(editor, "STATE_NORMAL");
            Bitmap placed = result(editor);
            assertTrue(near(placed.getPixel(2, 2), Color.GREEN, 12));
            assertTrue(near(placed.getPixel(placed.getWidth() / 2, placed.getHeight() - 3), PERSON, 12));
        }
    }

    /**
     * Opens the crop editor and checks that the rotation bar turns the preview's draw matrix and
     * that reset restores it. It then rotates again and confirms the applied crop config carries
     * the rotation.
     */
    @Test
    public void rotatesResetsAndAppliesTheCrop() throws Exception {
        try (ActivityController<IPMainActivity> controller = Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPEditorFragment editor = openWithSize(controller.get());
            editor.binding.cropButton.performClick();
            settle(editor, "STATE_EDIT_CROP");
            // Captured before any rotation, so reset can be compared against it.
            Matrix start = editor.binding.cropCanvasBinding.photoPreview.attacher.getDrawMatrix();
            editor.binding.cropControlsBinding.rotationBar.setProgress(15f);
            // Half a degree of slack absorbs float rounding when the angle is recovered from the
            // matrix.
            assertEquals(15f, MatrixUtils.getRotation(editor.binding.cropCanvasBinding.photoPreview.attacher.getDrawMatrix()), 0.5f);
            editor.binding.cropControlsBinding.resetButton.performClick();
            float[] expected = new float[9];
            float[] actual = new float[9];
            start.getValues(expected);
            editor.binding.cropCanvasBinding.photoPreview.attacher.getDrawMatrix().getValues(actual);
            // All nine matrix values must match within 0.01, so reset must restore translation and
            // scale as well as the angle.
            assertArrayEquals(expected, actual, 0.01f);

            editor.binding.cropControlsBinding.rotationBar.setProgress(15f);
            editor.binding.doneButton.performClick();
            settle(editor, "STATE_NORMAL");
            Matrix crop = new Matrix();
            // The crop model holds the applied crop as nine matrix values, and rebuilding a Matrix
            // from them recovers the 15 degrees set before Done.
            crop.setValues(editor.cropModel.getCropConfig().getValue());
            assertEquals(15f, MatrixUtils.getRotation(crop), 0.5f);
            // Leaving the crop state shows the main photo view again.
            assertEquals(View.VISIBLE, editor.binding.photoView.getVisibility());
        }
    }

    /**
     * Walks the mask history: one erase stroke, undo, redo, undo all, and a fresh stroke that
     * clears redo. Done then keeps the one active step in masterSteps.
     */
    @Test
    public void erasesWithUndoRedoAndKeepsOnDone() throws Exception {
        try (ActivityController<IPMainActivity> controller = Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPEditorFragment editor = openWithSize(controller.get());
            editor.binding.maskButton.performClick();
            settle(editor, "STATE_EDIT_MASK");
            // Erase mode makes the drag clear mask alpha, which faceAlpha then reads as 0.
            editor.binding.maskControlsBinding.modeToggle.check(R.id.toon_erase_bg);
            eraseAcrossTheFace(editor);
            assertEquals(0, faceAlpha(editor));
            // Undo and redo are pressed through the window with tap, so these buttons must be on
            // screen and uncovered, not just clickable.
            tap(editor.binding.maskControlsBinding.undoOneButton);
            assertEquals(255, faceAlpha(editor));
            tap(editor.binding.maskControlsBinding.redoButton);
            assertEquals(0, faceAlpha(editor));
            tap(editor.binding.maskControlsBinding.undoAllButton);
            assertEquals(255, faceAlpha(editor));
            // A new stroke drops the undone one: nothing is left to redo.
            eraseAcrossTheFace(editor);
            assertEquals(0, faceAlpha(editor));
            // activeSteps holds only the new stroke: the undone step was dropped rather than kept
            // for redo.
            assertEquals(1, editor.historyModel.activeSteps.size());
            assertFalse(editor.binding.maskControlsBinding.redoButton.isEnabled());

            editor.binding.doneButton.performClick();
            settle(editor, "STATE_NORMAL");
            // Done moves the single active step into masterSteps, and the erased alpha stays.
            assertEquals(1, editor.historyModel.masterSteps.size());
            assertEquals(0, faceAlpha(editor));
        }
    }

    /**
     * Back during a mask edit discards the edit and returns to the normal state with the history
     * position at -1. A second exit then goes through the toolbar.
     */
    @Test
    public void backDropsAnEditThenLeavesTheEditor() throws Exception {
        try (ActivityController<IPMainActivity> controller = Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            IPEditorFragment editor = openWithSize(activity);
            editor.binding.maskButton.performClick();
            settle(editor, "STATE_EDIT_MASK");
            editor.binding.maskControlsBinding.modeToggle.check(R.id.toon_erase_bg);
            eraseAcrossTheFace(editor);
            activity.getOnBackPressedDispatcher().onBackPressed();
            settle(editor, "STATE_NORMAL");
            assertTrue(editor.historyModel.activeSteps.isEmpty());
            // -1 is the history position with no step applied.
            assertEquals(-1, editor.historyModel.position.getValue().index);
            assertEquals(255, faceAlpha(editor));

            // The toolbar's image buttons are found by type rather than by id, and clicking each
            // of them must lead back to HomeFragment.
            for (int i = 0; i < editor.binding.toolbar.getChildCount(); i++) {
                if (editor.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                    editor.binding.toolbar.getChildAt(i).performClick();
                }
            }
            waitUntil("home", () -> current(activity) instanceof HomeFragment);
        }
    }

    /**
     * Builds three points in mask coordinates, 30 pixels apart across the mask's middle row, where
     * the aligned face sits. They are mapped through the photo view's image matrix into view
     * coordinates, because drag sends touch events in view space.
     */
    private static void eraseAcrossTheFace(IPEditorFragment editor) {
        Bitmap mask = ((MaskBitmapDrawable) editor.foreground.getDrawable()).mask;
        float[] points = {mask.getWidth() / 2f - 30, mask.getHeight() / 2f, mask.getWidth() / 2f, mask.getHeight() / 2f,
                mask.getWidth() / 2f + 30, mask.getHeight() / 2f};
        editor.binding.photoView.getImageMatrix().mapPoints(points);
        drag(editor.binding.photoView, points);
    }

    /**
     * Returns the alpha of the mask's centre pixel: 255 while the face is kept, 0 after an erase
     * stroke across it.
     */
    private static int faceAlpha(IPEditorFragment editor) {
        Bitmap mask = ((MaskBitmapDrawable) editor.foreground.getDrawable()).mask;
        return Color.alpha(mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2));
    }
}
