/*
 * Binds a full-screen layout with a RelativeLayout root, a back control, a toolbar title and a
 * WebView. inflate creates the layout without a parent and passes it to bind, which checks the
 * three children in order. The root is then left for the caller to place.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * A web page screen with a title bar; ivSettings is its back button.
 */
public final class CommanActivityWebviewAllBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final AppCompatImageView ivSettings;
    public final AppCompatTextView tvToolbarTitle;
    public final WebView wvAll;

    private CommanActivityWebviewAllBinding(
            @NonNull RelativeLayout rootView,
            AppCompatImageView ivSettings,
            AppCompatTextView tvToolbarTitle,
            WebView wvAll
    ) {
        this.rootView = rootView;
        this.ivSettings = ivSettings;
        this.tvToolbarTitle = tvToolbarTitle;
        this.wvAll = wvAll;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommanActivityWebviewAllBinding bind(@NonNull View view) {
        int id;
        // Lookups go ivSettings, tvToolbarTitle, wvAll. The first absent view ends the block, and
        // its id is reported.
        missingId: {
            id = R.id.ivSettings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(view, id);
            if (ivSettings == null) break missingId;

            id = R.id.tvToolbarTitle;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(view, id);
            if (tvToolbarTitle == null) break missingId;

            id = R.id.wvAll;
            // A view with this id that is not a WebView would fail with ClassCastException at this
            // assignment.
            WebView wvAll = ViewBindings.findChildViewById(view, id);
            if (wvAll == null) break missingId;

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // three children are found.
            return new CommanActivityWebviewAllBinding(
                    (RelativeLayout) view,
                    ivSettings,
                    tvToolbarTitle,
                    wvAll
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Takes no parent, unlike the row bindings. Inflating against null means layout params from
     * the root element's layout_ attributes are not created, and nothing is attached. The caller
     * places getRoot() itself.
     */
    @NonNull
    public static CommanActivityWebviewAllBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.comman_activity_webview_all, null, false));
    }
}
