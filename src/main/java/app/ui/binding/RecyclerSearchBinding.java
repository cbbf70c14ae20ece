/*
 * Binds recycler_search, which matches recycler_page's structure apart from having no title text.
 * Inflation passes the root to bind, which finds the empty-view, top and bottom includes, the
 * search input and the list by ID. It binds each include as soon as its view is found and throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import com.evmerel.expirydatereminder.R;

public final class RecyclerSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRecyclerEmptyviewBinding emptyViewBinding;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final IncludeTopItemBinding toolbarBinding;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final IncludeBottomItemBinding statusBinding;

  /**
   * Parameters follow field order, and bind passes them in that order.
   */
  private RecyclerSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewBinding,
      @NonNull AppCompatEditText searchInput, @NonNull IncludeTopItemBinding toolbarBinding,
      @NonNull CustomRecyclerView recyclerView, @NonNull IncludeBottomItemBinding statusBinding) {
    this.rootView = rootView;
    this.emptyViewBinding = emptyViewBinding;
    this.searchInput = searchInput;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
    this.statusBinding = statusBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind searches. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The empty view is checked first and the bottom include last. For example, if both searchInput
   * and bottomItem are absent, only searchInput is reported.
   */
  @NonNull
  public static RecyclerSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerEmptyView;
      View emptyViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBinding == null) {
        break missingId;
      }
      LayoutRecyclerEmptyviewBinding binding_emptyViewBinding = LayoutRecyclerEmptyviewBinding.bind(emptyViewBinding);

      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.topItem;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      IncludeTopItemBinding binding_toolbarBinding = IncludeTopItemBinding.bind(toolbarBinding);

      // The list is found under R.id.searchRecyclerView, which is specific to this layout.
      id = R.id.searchRecyclerView;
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

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new RecyclerSearchBinding((RelativeLayout) rootView, binding_emptyViewBinding,
          searchInput, binding_toolbarBinding, recyclerView, binding_statusBinding);
    }
    // Reached only after a break; id holds the failed ID, and getResourceName turns it into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
