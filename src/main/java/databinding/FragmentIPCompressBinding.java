/*
 * Holds the compress screen's views as final fields, so code can reach them without lookups. The
 * constructor takes them all at once, and getRoot hands back the coordinator root as the View to
 * attach.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_i_p_compress (built by IPCompressFragment.onCreateView).
 */
public final class FragmentIPCompressBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /** ip_btn_compress */
    public final MaterialButton actionButton;
    /** ip_btn_compress_pick: the pick button over the empty preview, hidden once an image shows */
    public final FloatingActionButton loadingView;
    public final AppCompatImageView ipImgPreview;
    /**
     * Each TextInputLayout pairs with the TextInputEditText that follows it. The layout carries
     * the hint and the error, and the edit text holds the typed value.
     */
    public final TextInputLayout ipSizeHigher;
    public final TextInputEditText ipSizeHigherEt;
    public final TextInputLayout ipSizeLower;
    public final TextInputEditText ipSizeLowerEt;
    public final MaterialToolbar toolbar;

    /**
     * Every argument is stored as given, with no null checks. ipSizeHigher and ipSizeLower share a
     * type, as do their edit texts, so swapping them in a call still compiles but mixes up the two
     * fields.
     */
    public FragmentIPCompressBinding(CoordinatorLayout root, MaterialButton actionButton,
            FloatingActionButton loadingView, AppCompatImageView ipImgPreview,
            TextInputLayout ipSizeHigher, TextInputEditText ipSizeHigherEt,
            TextInputLayout ipSizeLower, TextInputEditText ipSizeLowerEt, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.loadingView = loadingView;
        this.ipImgPreview = ipImgPreview;
        this.ipSizeHigher = ipSizeHigher;
        this.ipSizeHigherEt = ipSizeHigherEt;
        this.ipSizeLower = ipSizeLower;
        this.ipSizeLowerEt = ipSizeLowerEt;
        this.toolbar = toolbar;
    }

    /**
     * ViewBinding requires a View here, so the coordinator root is returned under that type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
