/*
 * Binds recycler_footer, which holds three includes (the views under R.id.recyclerEmptyView,
 * R.id.topItem and R.id.bottomItem), a CustomRecyclerView and a footer text view. Callers inflate
 * through either inflate overload, or pass an existing root to bind. bind finds each view by ID,
 * wraps each include in its binding as it goes, and fails with a NullPointerException naming the
 * first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import com.evmerel.expirydatereminder.R;

public final class RecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewBinding;

  @NonNull
  public final IncludeTopItemBinding toolbarBinding;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final IncludeBottomItemBinding statusBinding;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Arguments are positional; bind passes them in this same order, and changing one side without
   * the other misassigns fields or fails to compile.
   */
  private RecyclerFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewBinding,
      @NonNull IncludeTopItemBinding toolbarBinding, @NonNull CustomRecyclerView recyclerView,
      @NonNull IncludeBottomItemBinding statusBinding, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.emptyViewBinding = emptyViewBinding;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
    this.statusBinding = statusBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The empty-view include is looked up and bound first, so its absence is reported before any
      // other absent ID.
      id = R.id.recyclerEmptyView;
      View emptyViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBinding == null) {
        break missingId;
      }
      // Any exception thrown by LayoutRecyclerEmptyviewBinding.bind leaves this method directly,
      // bypassing the missing-ID message.
      LayoutRecyclerEmptyviewBinding binding_emptyViewBinding = LayoutRecyclerEmptyviewBinding.bind(emptyViewBinding);

      id = R.id.topItem;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      IncludeTopItemBinding binding_toolbarBinding = IncludeTopItemBinding.bind(toolbarBinding);

      // The list is found under R.id.footerRecyclerView, an ID used only by this layout among the
      // bindings here.
      id = R.id.footerRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomItem;
      View statusBinding = ViewBindings.findChildViewById(rootView, id);
      if (statusBinding == null) {
        break missingId;
      }
      IncludeBottomItemBinding binding_statusBinding = IncludeBottomItemBinding.bind(statusBinding);

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new RecyclerFooterBinding((RelativeLayout) rootView, binding_emptyViewBinding,
          binding_toolbarBinding, recyclerView, binding_statusBinding, footerText);
    }
    // Reached only by a break; id still holds the failed ID, which getResourceName turns into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
