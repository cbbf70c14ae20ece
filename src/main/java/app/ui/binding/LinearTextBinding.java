/*
 * Binds the linear text layout, a RelativeLayout root, to typed fields for a container and two
 * text views. bind looks the three up by ID and only then builds the binding; the first missing
 * one produces a NullPointerException with its resource name. The inflate methods inflate the
 * layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmerel.expirydatereminder.R;

public final class LinearTextBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Looked up by text_container; the root is a RelativeLayout, so this LinearLayout is a
     * separate view.
     */
    public final LinearLayout container;
    public final AppCompatTextView titleText;
    /**
     * Filled from the view with ID btnDelete.
     */
    public final AppCompatTextView valueText;

    private LinearTextBinding(
            @NonNull RelativeLayout rootView,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LinearTextBinding bind(@NonNull View view) {
        int id;
        // Lookups stop at the first null: with text_container and text_title found but btnDelete
        // absent, id is left at btnDelete and the message names it.
        missingId: {
            id = R.id.text_container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;

            id = R.id.text_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;

            id = R.id.btnDelete;
            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            return new LinearTextBinding(
                    (RelativeLayout) view,
                    container,
                    titleText,
                    valueText
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; addView below does it when asked and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.linear_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
