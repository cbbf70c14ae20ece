/*
 * Binds the linear info layout, a LinearLayout root, to typed fields for an inner container and
 * two text views. bind looks each up by ID and returns a binding only when all three exist,
 * throwing a NullPointerException with the first missing resource name otherwise. The inflate
 * methods inflate the layout and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmerel.expirydatereminder.R;

public final class LinearInfoBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Looked up by info_container under the root, unlike rootView, which is the view passed to
     * bind.
     */
    public final LinearLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    private LinearInfoBinding(
            @NonNull LinearLayout rootView,
            LinearLayout container,
            AppCompatTextView titleText,
            AppCompatTextView valueText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearInfoBinding bind(@NonNull View view) {
        int id;
        // On a break id holds the failing ID: if info_container exists but info_title does not,
        // the message names info_title and info_value is not searched.
        missingId: {
            id = R.id.info_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;

            id = R.id.info_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.info_value;
            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            // Cast after all lookups; a root that is not a LinearLayout throws ClassCastException.
            return new LinearInfoBinding(
                    (LinearLayout) view,
                    container,
                    titleText,
                    valueText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.linear_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
