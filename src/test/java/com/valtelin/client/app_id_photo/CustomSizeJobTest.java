/*
 * Tests the custom-size form opened from the Make tab. Fields in px and mm convert into each other
 * through the dpi field, which defaults to 300, and each field is range-checked before Make is
 * enabled. The first test fills in a valid form and checks the values the prepare screen shows.
 * The second tries values just outside each range and checks the error texts and the button state.
 */
package com.valtelin.client.app_id_photo;

import static com.valtelin.client.app_id_photo.SizesTestSupport.current;
import static com.valtelin.client.app_id_photo.SizesTestSupport.find;
import static com.valtelin.client.app_id_photo.SizesTestSupport.text;
import static com.valtelin.client.app_id_photo.SizesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.valtelin.client.app_id_photo.cn.R;

import app.idphoto.callbacks.HomeMakeFragment;
import databinding.CustomConfigBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The custom-size form links px and mm through dpi, checks ranges and makes the size. */
@RunWith(RobolectricTestRunner.class)
public class CustomSizeJobTest {

    /** Types into a field the way a user does: focus first, then text. */
    private static void type(EditText field, String value) {
        field.requestFocus();
        field.setText(value);
    }

    private static CustomConfigBinding openForm(IPMainActivity activity) throws Exception {
        // The card is clicked only once the Make tab's fragment exists, since the card is part of
        // that fragment's view.
        waitUntil("the Make tab", () -> find(activity.getSupportFragmentManager(), HomeMakeFragment.class) != null);
        find(activity.getSupportFragmentManager(), HomeMakeFragment.class).getView()
                .findViewById(R.id.ip_custom_card).performClick();
        waitUntil("the custom form", () -> current(activity) instanceof CustomConfigFragment
                && current(activity).getView() != null);
        // The fragment's binding is returned, so tests reach the form's fields and layouts
        // directly.
        return ((CustomConfigFragment) current(activity)).binding;
    }

    @Test
    public void linkedFieldsMakeACustomSize() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            CustomConfigBinding form = openForm(activity);
            assertEquals("300", form.dpiEditText.getText().toString());
            assertFalse(form.makeCustomButton.isEnabled());

            type(form.widthPxEditText, "295");
            // 295 px at 300 dpi is 295 / 300 * 25.4 = 24.98 mm, which is shown rounded as 25.
            assertEquals("25", form.widthMmEditText.getText().toString());
            type(form.heightMmEditText, "45");
            // 45 mm at 300 dpi is 45 / 25.4 * 300 = 531.496 px, which is shown as 531.
            assertEquals("531", form.heightPxEditText.getText().toString());
            type(form.sizeLowerEditText, "30");
            type(form.sizeHigherEditText, "200");
            assertTrue(form.makeCustomButton.isEnabled());

            form.makeCustomButton.performClick();
            waitUntil("the prepare screen", () -> current(activity) instanceof PrepareToMakeFragment
                    && current(activity).getView() != null);
            View prepare = current(activity).getView();
            assertEquals("Custom size", text(prepare, R.id.ip_config_title));
            // The prepare screen keeps the px values as typed and shows mm with one decimal place.
            assertEquals("295px = 25.0mm", text(prepare, R.id.ip_value_width));
            assertEquals("531px = 45.0mm", text(prepare, R.id.ip_value_height));
            assertEquals("300", text(prepare, R.id.ip_value_dpi));
            assertEquals("30-200KB", text(prepare, R.id.ip_value_size));
        }
    }

    @Test
    public void outOfRangeValuesShowErrorsAndKeepMakeDisabled() throws Exception {
        try (ActivityController<IPMainActivity> controller =
                     Robolectric.buildActivity(IPMainActivity.class).setup()) {
            IPMainActivity activity = controller.get();
            CustomConfigBinding form = openForm(activity);
            type(form.widthPxEditText, "600");
            type(form.heightPxEditText, "800");
            // Width and height in px alone, with the default dpi and empty KB fields, are enough
            // to enable Make.
            assertTrue(form.makeCustomButton.isEnabled());

            // dpi bounds are inclusive: 600 passes, 601 does not
            type(form.dpiEditText, "601");
            assertEquals("Enter a dpi from 72 to 600", form.dpiLayout.getError().toString());
            assertFalse(form.makeCustomButton.isEnabled());
            type(form.dpiEditText, "600");
            assertNull(form.dpiLayout.getError());
            // The mm field follows the new dpi: 600 px at 600 dpi is 25.4 mm, shown as 25.
            assertEquals("25", form.widthMmEditText.getText().toString());
            assertTrue(form.makeCustomButton.isEnabled());

            // px below 100 and a KB maximum under the minimum are refused
            type(form.widthPxEditText, "99");
            assertEquals("Enter from 100 to 2000 px", form.widthPxLayout.getError().toString());
            type(form.widthPxEditText, "600");
            type(form.sizeLowerEditText, "50");
            type(form.sizeHigherEditText, "40");
            // With a minimum of 50, a maximum of 40 is marked on the maximum field; raising it to
            // 50 shows that equal bounds are allowed.
            assertEquals("Less than the minimum size", form.sizeHigherLayout.getError().toString());
            assertFalse(form.makeCustomButton.isEnabled());
            type(form.sizeHigherEditText, "50");
            assertTrue(form.makeCustomButton.isEnabled());

            // digits beyond int range count as beyond the maximum
            ((CustomConfigFragment) current(activity)).maxKbValidator.onTextChanged("99999999999", 0, 0, 11);
            assertEquals("Enter a size from 5 to 2048 KB", form.sizeHigherLayout.getError().toString());
            assertFalse(form.makeCustomButton.isEnabled());
        }
    }
}
