/*
 * Binds the task_item layout: a RelativeLayout root, a LinearLayout content block, and nine more
 * child views that an adapter fills per task. inflate creates a row and passes its root to bind,
 * which finds all ten required children in field order. It then builds the binding or throws for
 * the first child absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * One task row, shared by TaskAdapter and TaskListAdapter. btnInfo is the row's delete button.
 */
public final class TaskItemBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * A LinearLayout nested in the root. It is looked up first, so if it is missing the message
     * names it even when other children are missing too.
     */
    public final LinearLayout layoutContent;
    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvGroup;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDays;
    public final AppCompatTextView tvDaysLabel;
    public final AppCompatTextView tvNotify;
    public final AppCompatImageView btnInfo;
    /**
     * Required like every other child. A layout version without ivSelected makes bind throw even
     * though the remaining views exist.
     */
    public final AppCompatImageView ivSelected;

    private TaskItemBinding(
            @NonNull RelativeLayout rootView,
            LinearLayout layoutContent,
            AppCompatImageView ivIcon,
            AppCompatTextView tvName,
            AppCompatTextView tvGroup,
            AppCompatTextView tvDate,
            AppCompatTextView tvDays,
            AppCompatTextView tvDaysLabel,
            AppCompatTextView tvNotify,
            AppCompatImageView btnInfo,
            AppCompatImageView ivSelected
    ) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvGroup = tvGroup;
        this.tvDate = tvDate;
        this.tvDays = tvDays;
        this.tvDaysLabel = tvDaysLabel;
        this.tvNotify = tvNotify;
        this.btnInfo = btnInfo;
        this.ivSelected = ivSelected;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskItemBinding bind(@NonNull View view) {
        int id;
        // Each step sets id, searches below view, and breaks out on null. For example, with
        // tvGroup missing, the lookups for layoutContent, ivIcon and tvName succeed, the block
        // ends at tvGroup, and tvDate through ivSelected are never searched.
        missingId: {
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(view, id);
            if (layoutContent == null) break missingId;

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) break missingId;

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) break missingId;

            id = R.id.tvGroup;
            AppCompatTextView tvGroup = ViewBindings.findChildViewById(view, id);
            if (tvGroup == null) break missingId;

            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(view, id);
            if (tvDate == null) break missingId;

            id = R.id.tvDays;
            AppCompatTextView tvDays = ViewBindings.findChildViewById(view, id);
            if (tvDays == null) break missingId;

            id = R.id.tvDaysLabel;
            AppCompatTextView tvDaysLabel = ViewBindings.findChildViewById(view, id);
            if (tvDaysLabel == null) break missingId;

            // The text views are matched by id only. Their types come from the assignment, so a
            // view of another class with one of these ids fails with ClassCastException.
            id = R.id.tvNotify;
            AppCompatTextView tvNotify = ViewBindings.findChildViewById(view, id);
            if (tvNotify == null) break missingId;

            id = R.id.btnInfo;
            AppCompatImageView btnInfo = ViewBindings.findChildViewById(view, id);
            if (btnInfo == null) break missingId;

            id = R.id.ivSelected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(view, id);
            if (ivSelected == null) break missingId;

            // The root cast to RelativeLayout runs only once all ten children are present. A
            // different root type throws ClassCastException here.
            return new TaskItemBinding(
                    (RelativeLayout) view,
                    layoutContent,
                    ivIcon,
                    tvName,
                    tvGroup,
                    tvDate,
                    tvDays,
                    tvDaysLabel,
                    tvNotify,
                    btnInfo,
                    ivSelected
            );
        }
        // id holds the last id tried, which is the one that returned null, so the message names
        // that view's resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent while staying detached. The addView that
        // follows, only for attachToParent true, needs a non-null parent.
        View root = inflater.inflate(R.layout.task_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
