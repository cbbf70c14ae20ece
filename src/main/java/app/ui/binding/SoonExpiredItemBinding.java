/*
 * Binds the soon_expired_item layout. inflate creates the row, and bind looks up the icon, name,
 * date and day-count views in that order, returning them with the LinearLayout root. The first one
 * absent aborts binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * One row of the home screen's soon-expiring card.
 */
public final class SoonExpiredItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDays;

    private SoonExpiredItemBinding(
            @NonNull LinearLayout rootView,
            AppCompatImageView ivIcon,
            AppCompatTextView tvName,
            AppCompatTextView tvDate,
            AppCompatTextView tvDays
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.tvDays = tvDays;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoonExpiredItemBinding bind(@NonNull View view) {
        int id;
        // Four lookups share one id variable. For example, a layout missing only tvDate passes
        // ivIcon and tvName, breaks at tvDate, and reports the tvDate id. tvDays is never searched
        // in that case.
        missingId: {
            // ivIcon and tvName are the same id names used by other rows. Each lookup only
            // searches this row's own view, so rows do not pick up each other's views.
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) break missingId;

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) break missingId;

            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(view, id);
            if (tvDate == null) break missingId;

            id = R.id.tvDays;
            AppCompatTextView tvDays = ViewBindings.findChildViewById(view, id);
            if (tvDays == null) break missingId;

            // Created only after all four children are found. The LinearLayout cast throws
            // ClassCastException for a root of another type.
            return new SoonExpiredItemBinding(
                    (LinearLayout) view,
                    ivIcon,
                    tvName,
                    tvDate,
                    tvDays
            );
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static SoonExpiredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params to the root, but the inflater does not attach.
        // addView below runs only when attachToParent is true and then requires a non-null parent.
        View root = inflater.inflate(R.layout.soon_expired_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
