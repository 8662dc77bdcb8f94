/*
 * Holds the views of the custom-size form in final fields: a toolbar, a make button, and seven
 * text fields, each kept both as its TextInputLayout and as the TextInputEditText inside it. The
 * fields cover dpi, height and width in mm and in px, and a higher and a lower size. The
 * constructor only stores the views it is given; it looks nothing up and checks nothing. Whatever
 * builds the binding must therefore have found every view first.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of fragment_custom_config: the views the custom-size form uses. */
public final class CustomConfigBinding {
    public final CoordinatorLayout root;
    public final MaterialButton makeCustomButton;
    /**
     * Each field is stored as a pair, so error and hint state on the layout and the text in the
     * edit text can both be reached.
     */
    public final TextInputLayout dpiLayout;
    public final TextInputEditText dpiEditText;
    /**
     * Height appears twice, once in mm and once in px, each with its own layout and edit text.
     */
    public final TextInputLayout heightMmLayout;
    public final TextInputEditText heightMmEditText;
    public final TextInputLayout heightPxLayout;
    public final TextInputEditText heightPxEditText;
    /**
     * The higher and lower size fields are separate pairs; this class enforces no relation between
     * them.
     */
    public final TextInputLayout sizeHigherLayout;
    public final TextInputEditText sizeHigherEditText;
    public final TextInputLayout sizeLowerLayout;
    public final TextInputEditText sizeLowerEditText;
    public final TextInputLayout widthMmLayout;
    public final TextInputEditText widthMmEditText;
    public final TextInputLayout widthPxLayout;
    public final TextInputEditText widthPxEditText;
    /**
     * The form's toolbar, stored next to the fields and button.
     */
    public final MaterialToolbar toolbar;

    /**
     * The arguments are positional and many share a type, so swapping two of them still compiles
     * but binds the wrong views.
     */
    public CustomConfigBinding(CoordinatorLayout root, MaterialButton makeCustomButton,
            TextInputLayout dpiLayout, TextInputEditText dpiEditText,
            TextInputLayout heightMmLayout, TextInputEditText heightMmEditText,
            TextInputLayout heightPxLayout, TextInputEditText heightPxEditText,
            TextInputLayout sizeHigherLayout, TextInputEditText sizeHigherEditText,
            TextInputLayout sizeLowerLayout, TextInputEditText sizeLowerEditText,
            TextInputLayout widthMmLayout, TextInputEditText widthMmEditText,
            TextInputLayout widthPxLayout, TextInputEditText widthPxEditText,
            MaterialToolbar toolbar) {
        this.root = root;
        this.makeCustomButton = makeCustomButton;
        this.dpiLayout = dpiLayout;
        this.dpiEditText = dpiEditText;
        this.heightMmLayout = heightMmLayout;
        this.heightMmEditText = heightMmEditText;
        this.heightPxLayout = heightPxLayout;
        this.heightPxEditText = heightPxEditText;
        this.sizeHigherLayout = sizeHigherLayout;
        this.sizeHigherEditText = sizeHigherEditText;
        this.sizeLowerLayout = sizeLowerLayout;
        this.sizeLowerEditText = sizeLowerEditText;
        this.widthMmLayout = widthMmLayout;
        this.widthMmEditText = widthMmEditText;
        this.widthPxLayout = widthPxLayout;
        this.widthPxEditText = widthPxEditText;
        this.toolbar = toolbar;
    }
}
