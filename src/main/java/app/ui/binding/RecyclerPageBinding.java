/*
 * Binds recycler_page, which holds an included empty view, a search input, included top and bottom
 * parts, a CustomRecyclerView and a title text view. The inflate overloads inflate the layout
 * without letting the inflater attach it, then pass the root to bind. bind looks up each ID in
 * turn and binds each include immediately after finding its view. It builds the instance only when
 * all six lookups succeed; otherwise it throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;

import com.evmerel.expirydatereminder.R;

public final class RecyclerPageBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow field order, and bind must supply them in the same sequence.
   */
  private RecyclerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerEmptyviewBinding emptyViewBinding,
      @NonNull AppCompatEditText searchInput, @NonNull IncludeTopItemBinding toolbarBinding,
      @NonNull CustomRecyclerView recyclerView, @NonNull IncludeBottomItemBinding statusBinding,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.emptyViewBinding = emptyViewBinding;
    this.searchInput = searchInput;
    this.toolbarBinding = toolbarBinding;
    this.recyclerView = recyclerView;
    this.statusBinding = statusBinding;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides the error. For example, if both searchInput and pageTitleText are absent,
   * the message names searchInput, since the lookup stops there.
   */
  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerEmptyView;
      View emptyViewBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBinding == null) {
        break missingId;
      }
      // Binding the empty-view include runs before the remaining lookups, so an exception inside
      // it escapes without the missing-ID message.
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

      // The list comes from R.id.pageRecyclerView and the title from R.id.pageTitleText, so these
      // lookups depend on those layout IDs, not on the field names.
      id = R.id.pageRecyclerView;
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

      id = R.id.pageTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The unchecked cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new RecyclerPageBinding((RelativeLayout) rootView, binding_emptyViewBinding,
          searchInput, binding_toolbarBinding, recyclerView, binding_statusBinding, titleText);
    }
    // Only a break reaches this point, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
