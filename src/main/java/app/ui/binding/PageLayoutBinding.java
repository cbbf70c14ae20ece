/*
 * Binds page_layout, a layout with two text inputs, four image views, eleven text views, a scroll
 * view, three RelativeLayout sections and included top and bottom parts. The inflate overloads
 * inflate the layout without attaching it through the inflater and hand the root to bind. bind
 * checks twenty-three IDs in a fixed order, binds the two includes as it reaches them, and builds
 * the instance only once every lookup has succeeded. An absent ID ends the lookup and surfaces as
 * a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmerel.expirydatereminder.R;

/**
 * Unlike CardListBinding, contentLayout here is a separate child found under its own ID, not the
 * root itself.
 */
public final class PageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * contentLayout, bottomLayout and emptyLayout are each found by their own ID under the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * footerBinding wraps the view under R.id.bottomItem and headerBinding the one under
   * R.id.topItem. Field order puts the footer first, while bind looks up the header first.
   */
  @NonNull
  public final IncludeBottomItemBinding footerBinding;

  @NonNull
  public final IncludeTopItemBinding headerBinding;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatEditText keywordInput;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Twenty-four positional parameters, eleven of them AppCompatTextView and four
   * AppCompatImageView, follow field declaration order, which differs from lookup order in bind. A
   * swapped pair of same-typed arguments compiles and silently ties a field to the wrong view, so
   * any edit must keep bind's argument list aligned with this signature.
   */
  private PageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout contentLayout, @NonNull IncludeBottomItemBinding footerBinding,
      @NonNull IncludeTopItemBinding headerBinding, @NonNull RelativeLayout emptyLayout,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatEditText codeInput,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatEditText keywordInput,
      @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView countText,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView moreIcon,
      @NonNull AppCompatTextView titleText, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.emptyLayout = emptyLayout;
    this.backIcon = backIcon;
    this.timeText = timeText;
    this.nameText = nameText;
    this.codeInput = codeInput;
    this.statusText = statusText;
    this.keywordInput = keywordInput;
    this.tipText = tipText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.countText = countText;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.searchIcon = searchIcon;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.actionText = actionText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the view
   * stays unattached until a caller adds it.
   */
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the page_layout root itself for bind. The
    // addView below attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: inputs, icons, the header include, the layout sections, the footer
   * include, then the text views. The first lookup that comes back null decides the reported ID.
   * For example, a layout lacking both searchIcon and hintText reports searchIcon, because the
   * hintText lookup is never reached.
   */
  @NonNull
  public static PageLayoutBinding bind(@NonNull View rootView) {
    // Holds the most recently attempted ID so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.keywordInput;
      AppCompatEditText keywordInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.topItem;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // IncludeTopItemBinding.bind runs before any later lookup, so an exception inside it escapes
      // as its own exception and the remaining IDs go unchecked.
      IncludeTopItemBinding binding_headerBinding = IncludeTopItemBinding.bind(headerBinding);

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottomItem;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Built as soon as its view is found, the same way as the header include.
      IncludeBottomItemBinding binding_footerBinding = IncludeBottomItemBinding.bind(footerBinding);

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tipText;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.noteText;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast is unchecked: a page_layout whose root is not a RelativeLayout throws
      // ClassCastException here, after every lookup has passed.
      return new PageLayoutBinding((RelativeLayout) rootView, bottomLayout, contentLayout,
          binding_footerBinding, binding_headerBinding, emptyLayout, backIcon, timeText, nameText,
          codeInput, statusText, keywordInput, tipText, subtitleText, noteText, countText,
          clearIcon, hintText, searchIcon, moreIcon, titleText, scrollView, actionText, priceText);
    }
    // Reached only through a break, since the block's sole normal exit is the return.
    // getResourceName then turns the failed ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so the stack trace shows which layout ID
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
