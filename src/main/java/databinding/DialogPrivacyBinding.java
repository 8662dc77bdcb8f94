/*
 * Inflates the privacy dialog's content and binds its text view. inflate creates the layout
 * without a parent, finds the required text view, and throws with its resource name if it is
 * missing. getRoot returns the ScrollView for the caller to place, for example in a dialog.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtelin.client.app_id_photo.cn.R;

import androidx.viewbinding.ViewBindings;

/** View binding of dialog_privacy, the privacy prompt's content, */
public final class DialogPrivacyBinding implements ViewBinding {
    /** The root. */
    public final ScrollView root;
    /** ip_privacy_text */
    public final TextView privacyText;

    public DialogPrivacyBinding(ScrollView root, TextView text) {
        this.root = root;
        this.privacyText = text;
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, and the layout_
        // attributes of the root are not applied.
        View root = inflater.inflate(R.layout.dialog_privacy, null, false);
        TextView text = (TextView) ViewBindings.findChildViewById(root, R.id.ip_privacy_text);
        // The text view is the only required child, so this is the only check.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.ip_privacy_text)));
        }
        // The layout's root must be a ScrollView, or this cast throws.
        return new DialogPrivacyBinding((ScrollView) root, text);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
