/*
 * Builds the custom photo-size form, with linked pixel and millimetre fields for width and height,
 * a dpi field, and lower and upper file-size bounds, and keeps the submit button enabled only
 * while each group is accepted. onCreateView finds every view into a CustomConfigBinding, then
 * attaches FieldValidationBinder pairs that turn an edit in the focused px or mm field into its
 * partner's value through dpi-based converters. The dpi watcher recomputes partner fields when dpi
 * changes, and the two size watchers check each other so the lower bound may not exceed the upper.
 * The watchers report through updateSubmitState, which reads the validator fields stored on the
 * fragment, so binding and those fields must be set before text events reach it.
 */
package com.valtelin.client.app_id_photo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.cn.R;

import app.idphoto.callbacks.ActionClickListener;
import app.idphoto.callbacks.ClickHandler;
import app.idphoto.callbacks.EmptyTextWatcher;
import app.idphoto.callbacks.MmFieldFocusListener;
import app.idphoto.callbacks.PhotoConfigViewModel;
import app.idphoto.callbacks.PxFieldFocusListener;
import app.idphoto.callbacks.RangeTextWatcher;
import databinding.CustomConfigBinding;
import viewmodel.bridge.FragmentViewModelProviders;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import listeners.LowerSizeListener;
import androidx.viewbinding.ViewBindings;
import util.RectMath;

public class CustomConfigFragment extends Fragment {

    public CustomConfigFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The view model is obtained here, before onCreateView builds any view.
        viewModel = FragmentViewModelProviders.forActivity(this, getArguments())
                .get(PhotoConfigViewModel.class);
    }

    /**
     * Stays null until onCreateView finds every required view; the converters and watchers read
     * views through this field when they run, not when they are created.
     */
    public CustomConfigBinding binding;
    public PhotoConfigViewModel viewModel;

    /**
     * Maps a value in one unit to its partner unit; both implementations in onCreateView read dpi
     * from its field on every call, so a dpi change applies to the next conversion.
     */
    public interface UnitConverter {

        int convert(int value);
    }

    public static final class FocusTextRefresher implements View.OnFocusChangeListener {

        public EditText editText;
        public FocusTextRefresher(EditText editText) {

            this.editText = editText;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {

            // Setting the field to its own text fires its attached TextWatchers again, so gaining
            // or losing focus re-runs the dpi validator and recomputes the size fields.
            editText.setText(editText.getText());
        }
    }

    /**
     * Holds one px/mm pair; the two watchers stay null until bind runs, and isPairAccepted reads
     * them afterwards.
     */
    public static final class FieldValidationBinder {

        public UnitConverter pxConverter;
        public UnitConverter mmConverter;

        public RangeTextWatcher pxWatcher;

        public RangeTextWatcher mmWatcher;

        public FieldValidationBinder(UnitConverter pxConverter,
                                     UnitConverter mmConverter) {

            this.pxConverter = pxConverter;
            this.mmConverter = mmConverter;

        }

        /**
         * Links a px field with a mm field so that editing one converts into the other.
         */
        public final void bind(
                TextInputLayout pxLayout,
                EditText pxEditText,
                EmptyTextWatcher submitWatcher,
                TextInputLayout mmLayout,
                EditText mmEditText,
                EmptyTextWatcher mmSubmitWatcher) {

            // A second bind would attach a second pair of watchers to the same fields, so non-null
            // watchers act as a one-shot guard.
            if (pxWatcher != null || mmWatcher != null) {

                throw new IllegalArgumentException("validation bind twice");
            }
            // Both end icons start hidden, so until something makes one visible, the dpi watcher
            // treats neither field of this pair as the source to recompute from.
            pxLayout.setEndIconVisible(false);
            mmLayout.setEndIconVisible(false);
            pxEditText.setOnFocusChangeListener(new PxFieldFocusListener(mmLayout, pxEditText));
            mmEditText.setOnFocusChangeListener(new MmFieldFocusListener(pxLayout, mmEditText));
            // Pixels must lie in 100 to 2000; the mm watcher below uses 10 to 160 with its own
            // error string.
            pxWatcher = new RangeTextWatcher(pxLayout, pxEditText, 100, 2000, R.string.ip_error_px_range, false) {

                @Override
                public void validate(CharSequence s, int start, int before, int count) {
                    super.validate(s, start, before, count);
                    // Only the field the user is typing in propagates. The setText on the partner
                    // fires the partner's watcher, which range-checks and then returns here
                    // because the partner is unfocused, so the two fields never feed each other in
                    // a loop.
                    if (!pxEditText.isFocused()) {
                        return;
                    }
                    // Empty text clears the partner instead of converting, so the pair never shows
                    // a stale derived value.
                    if (s.length() > 0) {

                        int pxVal = Integer.parseInt(s.toString());
                        int mmVal = pxConverter.convert(pxVal);
                        mmEditText.setText(Integer.toString(mmVal));
                    } else {
                        mmEditText.setText("");
                    }
                    // The submit refresh runs only after focused edits; programmatic updates
                    // depend on other callers such as the dpi watcher to refresh the button.
                    submitWatcher.onTextChanged(s, start, before, count);
                }
            };
            mmWatcher = new RangeTextWatcher(mmLayout, mmEditText, 10, 160, R.string.ip_error_mm_range, false) {

                @Override
                public void validate(CharSequence s, int start, int before, int count) {
                    super.validate(s, start, before, count);
                    if (!mmEditText.isFocused()) {
                        return;
                    }
                    if (s.length() > 0) {

                        int mmVal = Integer.parseInt(s.toString());
                        // Example at 300 dpi: typing 35 mm gives round(35 * 300 / 25.4) =
                        // round(413.39) = 413 px, inside the 100 to 2000 pixel range.
                        int pxVal = mmConverter.convert(mmVal);
                        pxEditText.setText(Integer.toString(pxVal));
                    } else {
                        pxEditText.setText("");
                    }
                    mmSubmitWatcher.onTextChanged(s, start, before, count);
                }
            };
            pxEditText.addTextChangedListener(pxWatcher);
            mmEditText.addTextChangedListener(mmWatcher);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_custom_config, container, false);
        // look up every view of the layout; the first missing one is reported by its id
        int viewId;
        CustomConfigBinding foundBinding = null;
        // Each lookup stores its id in viewId before searching, so breaking out leaves viewId on
        // the first missing view and foundBinding null. Names, guidelines and ip_ll_width are only
        // checked for presence and are not kept in the binding.
        findViews:
        {
            viewId = R.id.ip_button_make_custom;
            MaterialButton makeCustomButton = (MaterialButton) ViewBindings.findChildViewById(root, viewId);
            if (makeCustomButton == null) {
                break findViews;
            }
            viewId = R.id.ip_dpi;
            TextInputLayout dpiLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (dpiLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_dpi_et;
            TextInputEditText dpiEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (dpiEditText == null) {
                break findViews;
            }
            viewId = R.id.ip_dpi_name;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_guide1_1;
            if ((Guideline) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_guide1_2;
            if ((Guideline) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_guide2_1;
            if ((Guideline) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_guide2_2;
            if ((Guideline) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_height_mm;
            TextInputLayout heightMmLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (heightMmLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_height_mm_et;
            TextInputEditText heightMmEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (heightMmEditText == null) {
                break findViews;
            }
            viewId = R.id.ip_height_name;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_height_px;
            TextInputLayout heightPxLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (heightPxLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_height_px_et;
            TextInputEditText heightPxEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (heightPxEditText == null) {
                break findViews;
            }
            viewId = R.id.ip_ll_width;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_size_higher;
            TextInputLayout sizeHigherLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (sizeHigherLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_size_higher_et;
            TextInputEditText sizeHigherEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (sizeHigherEditText == null) {
                break findViews;
            }
            viewId = R.id.ip_size_lower;
            TextInputLayout sizeLowerLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (sizeLowerLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_size_lower_et;
            TextInputEditText sizeLowerEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (sizeLowerEditText == null) {
                break findViews;
            }
            viewId = R.id.ip_size_name;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_width_mm;
            TextInputLayout widthMmLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (widthMmLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_width_mm_et;
            TextInputEditText widthMmEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (widthMmEditText == null) {
                break findViews;
            }
            viewId = R.id.ip_width_name;
            if ((TextView) ViewBindings.findChildViewById(root, viewId) == null) {
                break findViews;
            }
            viewId = R.id.ip_width_px;
            TextInputLayout widthPxLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId);
            if (widthPxLayout == null) {
                break findViews;
            }
            viewId = R.id.ip_width_px_et;
            TextInputEditText widthPxEditText = (TextInputEditText) ViewBindings.findChildViewById(root, viewId);
            if (widthPxEditText == null) {
                break findViews;
            }
            viewId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
            if (toolbar == null) {
                break findViews;
            }
            // The root view must be a CoordinatorLayout; any other root type fails this cast with
            // a ClassCastException.
            foundBinding = new CustomConfigBinding((CoordinatorLayout) root, makeCustomButton,
                    dpiLayout, dpiEditText, heightMmLayout, heightMmEditText,
                    heightPxLayout, heightPxEditText, sizeHigherLayout, sizeHigherEditText,
                    sizeLowerLayout, sizeLowerEditText, widthMmLayout, widthMmEditText,
                    widthPxLayout, widthPxEditText, toolbar);
        }
        if (foundBinding == null) {
            // Builds the error message from the resource name of the id recorded last, which is
            // the first view not found.
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = foundBinding;
        UnitConverter pxConverter, mmConverter;
        // dpi is re-read on each call; parseFieldValue gives -1 for an empty field, which is
        // clamped to 0, and a zero dpi yields 0 instead of scaling.
        pxConverter = (px) -> {
            int dpi = parseFieldValue(binding.dpiEditText);
            if (dpi < 0) {
                dpi = 0;
            }
            if (dpi == 0) {
                // no error is required
                return 0;
            }
            return RectMath.scaleValue(px, dpi);
        };

        mmConverter = (mm) -> {
            int dpi = parseFieldValue(binding.dpiEditText);
            if (dpi < 0) {
                dpi = 0;
            }
            if (dpi == 0) {
                // no error is required
                return 0;
            }
            // mm * dpi is multiplied as int before dividing by 25.4 mm per inch; the largest
            // in-range product, 160 * 600 = 96000, fits easily. Math.round returns a long here,
            // hence the cast.
            return (int) Math.round((double) (mm * dpi) / 25.4);
        };

        // One instance serves both pairs and both sides; it ignores its arguments and recomputes
        // the whole button state.
        final EmptyTextWatcher submitWatcher = new EmptyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateSubmitState(CustomConfigFragment.this);
            }
        };
        // Width and height get separate binders but share the same converters, so both read the
        // single dpi field.
        widthValidator = new FieldValidationBinder(pxConverter, mmConverter);
        widthValidator.bind(binding.widthPxLayout, binding.widthPxEditText, submitWatcher,
                binding.widthMmLayout, binding.widthMmEditText, submitWatcher);
        heightValidator = new FieldValidationBinder(pxConverter, mmConverter);
        heightValidator.bind(binding.heightPxLayout, binding.heightPxEditText, submitWatcher,
                binding.heightMmLayout, binding.heightMmEditText, submitWatcher);
        // Re-fires the dpi watcher on focus changes, so leaving the dpi field pushes its value
        // into the size pairs again.
        binding.dpiEditText.setOnFocusChangeListener(new FocusTextRefresher(binding.dpiEditText));

        binding.dpiLayout.setEndIconVisible(true);
        // dpi must lie in 72 to 600.
        dpiValidator = new RangeTextWatcher(binding.dpiLayout, binding.dpiEditText, 72, 600, R.string.ip_error_dpi_range, false) {
            @Override
            public void validate(CharSequence s, int start, int before, int count) {
                super.validate(s, start, before, count);
                final int unitDpi = parseFieldValue(binding.dpiEditText);
                // Each dpi change recomputes one field of each pair from the other. Which side is
                // the source depends on the layouts' isEndIconVisible() checks. The linked setText calls only
                // range-check, because neither size field is focused.
                if (binding.widthPxLayout.isEndIconVisible()) {
                    final int widthPxValue = parseFieldValue(binding.widthPxEditText);
                    binding.widthMmEditText.setText(Integer.toString(pxConverter.convert(widthPxValue)));
                } else if (binding.widthMmLayout.isEndIconVisible()){
                    final int widthMmValue = parseFieldValue(binding.widthMmEditText);
                    binding.widthPxEditText.setText(Integer.toString(mmConverter.convert(widthMmValue)));
                }

                if (binding.heightPxLayout.isEndIconVisible()) {
                    final int heightPxValue = parseFieldValue(binding.heightPxEditText);
                    binding.heightMmEditText.setText(Integer.toString(pxConverter.convert(heightPxValue)));
                } else if (binding.heightMmLayout.isEndIconVisible()) {
                    final int heightMmValue = parseFieldValue(binding.heightMmEditText);
                    binding.heightPxEditText.setText(Integer.toString(mmConverter.convert(heightMmValue)));
                }

                updateSubmitState(CustomConfigFragment.this);
            }
        };

        // The watcher is attached before the default text, so setText("300") runs validate at
        // once. At that point minKbValidator and maxKbValidator are still null, so
        // updateSubmitState sees isAccepted(null) as false and the button starts disabled.
        binding.dpiEditText.addTextChangedListener(dpiValidator);
        binding.dpiEditText.setText(Integer.toString(300));
        // Forces the stored state of the default dpi to a parsed 300 and valid, whatever validate
        // set during the setText above.
        dpiValidator.parsedValue = 300;
        dpiValidator.valid = true;


        minKbValidator = new RangeTextWatcher(binding.sizeLowerLayout, binding.sizeLowerEditText, LowerSizeListener.MIN_KB, LowerSizeListener.MAX_KB, R.string.ip_error_kb_range, true) {
            @Override
            public void validate(CharSequence s, int start, int before, int count) {
                super.validate(s, start, before, count);
                // The cross-check runs only after the base range check passes. For example, lower
                // 200 with upper 100 marks the lower field invalid with the more-than-max error.
                if (valid) {
                    if (this.parsedValue != null) {
                        if (maxKbValidator != null && maxKbValidator.parsedValue != null && maxKbValidator.parsedValue < parsedValue) {

                            valid = false;
                            inputLayout.setError(getString(R.string.ip_error_more_than_max));
                        }
                    }
                    // Editing the lower bound re-validates the upper bound with its current text,
                    // so an upper-bound error caused by the old lower value is recomputed. The
                    // upper field is unfocused at that moment, so it does not call back here.
                    if (editText.isFocused()){
                        maxKbValidator.validate(maxKbValidator.editText.getText(), 0,0,0);
                    }
                }
                updateSubmitState(CustomConfigFragment.this);
            }
        };
        maxKbValidator = new RangeTextWatcher(binding.sizeHigherLayout, binding.sizeHigherEditText, LowerSizeListener.MIN_KB, LowerSizeListener.MAX_KB, R.string.ip_error_kb_range, true) {
            @Override
            public void validate(CharSequence s, int start, int before, int count) {
                super.validate(s, start, before, count);
                if (valid) {
                    if (this.parsedValue != null) {
                        // Mirror of the lower-bound check: an upper bound below the lower one,
                        // such as 100 under 200, is flagged with the less-than-min error.
                        if (minKbValidator != null && minKbValidator.parsedValue != null && parsedValue < minKbValidator.parsedValue) {

                            valid = false;
                            inputLayout.setError(getString(R.string.ip_error_less_than_min));
                        }
                    }
                    if (editText.isFocused()){
                        minKbValidator.validate(minKbValidator.editText.getText(), 0,0,0);
                    }
                }
                // Runs even when the base check failed, so an out-of-range bound disables the
                // button immediately.
                updateSubmitState(CustomConfigFragment.this);
            }
        };

        // show the size-empty hint while a size field is unfocused and empty
        final CharSequence memLower = binding.sizeLowerEditText.getHint(), memHigher = binding.sizeHigherLayout.getHint();
        // The hints captured just above are restored while a field is focused or holds text; the
        // size-empty text replaces them otherwise.
        final CharSequence emptyLower = getString(R.string.ip_size_empty),
                           emptyHigher = getString(R.string.ip_size_empty);
        binding.sizeLowerLayout.setHint(emptyLower);
        binding.sizeHigherLayout.setHint(emptyHigher);
        // The hint is re-evaluated only on focus changes, so text set while the field is unfocused
        // leaves the hint unchanged until the next focus change.
        binding.sizeLowerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus || binding.sizeLowerEditText.getText().length() > 0) {
                    binding.sizeLowerLayout.setHint(memLower);
                } else {
                    binding.sizeLowerLayout.setHint(emptyLower);
                }
            }
        });
        binding.sizeHigherEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus || binding.sizeHigherEditText.getText().length() > 0) {
                    binding.sizeHigherLayout.setHint(memHigher);
                } else {
                    binding.sizeHigherLayout.setHint(emptyHigher);
                }
            }
        });

        // Both bounds start valid with no parsed value, so empty bounds count as accepted, and
        // each cross-check skips while either parsedValue is null.
        minKbValidator.valid = true;
        maxKbValidator.valid = true;
        minKbValidator.parsedValue = null;
        maxKbValidator.parsedValue = null;

        // Attached only after both validators are assigned, because each validate dereferences the
        // other.
        binding.sizeLowerEditText.addTextChangedListener(minKbValidator);
        binding.sizeHigherEditText.addTextChangedListener(maxKbValidator);

        // The make button and the toolbar's navigation icon get their handlers here; the
        // navigation handler receives this fragment's NavController.
        binding.makeCustomButton.setOnClickListener(new ClickHandler(this, 0));
        NavController navController = NavHostFragment.findNavController(this);
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener(navController, 0));
        return binding.root;
    }


    public RangeTextWatcher minKbValidator = null;
    public RangeTextWatcher maxKbValidator = null;
    public FieldValidationBinder widthValidator = null;
    public FieldValidationBinder heightValidator = null;
    public RangeTextWatcher dpiValidator = null;

    /**
     * A pair counts as accepted when either its px or its mm side is valid. A null binder, as when
     * updateSubmitState runs before the width or height binders are assigned, counts as not
     * accepted.
     */
    public final boolean isPairAccepted(FieldValidationBinder validationBinder) {

        if (validationBinder == null) {

            return false;
        }
        RangeTextWatcher pxWatcher = validationBinder.pxWatcher;
        RangeTextWatcher mmWatcher = validationBinder.mmWatcher;


        return isAccepted(pxWatcher) || isAccepted(mmWatcher);
    }

    /**
     * Logs every check at debug level; a null validator counts as not accepted.
     */
    public final boolean isAccepted(RangeTextWatcher validator) {

        if (validator == null) {

            return false;
        }
        Log.d("CustomConfigFragment", "isAccept " + validator.valid);
        return validator.valid;
    }
    


    /**
     * Static and given the fragment explicitly, so the anonymous watchers pass
     * CustomConfigFragment.this. All five groups must be accepted, and evaluation stops at the
     * first failure. setEnabled is called only when the state actually changes.
     */
    public static void updateSubmitState(CustomConfigFragment self) {

        boolean enabled = true;
        enabled = enabled && self.isPairAccepted(self.widthValidator);
        enabled = enabled && self.isPairAccepted(self.heightValidator);
        enabled = enabled && self.isAccepted(self.dpiValidator);
        enabled = enabled && self.isAccepted(self.maxKbValidator);
        enabled = enabled && self.isAccepted(self.minKbValidator);
        if (self.binding.makeCustomButton.isEnabled() != enabled) {
            self.binding.makeCustomButton.setEnabled(enabled);
        }
    }

    /**
     * Returns -1 for null or empty text, which callers treat as no value (the converters clamp it
     * to a zero dpi). Non-empty text goes through Integer.parseInt, which throws
     * NumberFormatException for text that is not a plain integer.
     */
    public final int parseFieldValue(EditText field) {

        CharSequence seq = field.getText();
        if (seq == null) {

            return -1;
        }

        if (seq.length() == 0) {

            return -1;
        }
        return Integer.parseInt(seq.toString());
    }

}
