/*
 * Binds a small layout whose root is a ConstraintLayout and holds one included view and a
 * RecyclerView. inflate builds the tree and hands the root to bind. bind wraps the included view
 * in an ActionBarBinding, finds the RecyclerView and calls the constructor. Either child missing
 * makes bind throw a NullPointerException naming its id.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class FragmentMarketRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding created by ActionBarBinding.bind, not the raw included view.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final RecyclerView dataRv;

  public FragmentMarketRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RecyclerView dataRv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.dataRv = dataRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; inflating attached would hand
    // the parent to bind.
    View root = inflater.inflate(2131558571, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketRecyclerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    missingId: {
      // The include's id comes from the imported R class and must match the layout's include for
      // the lookup to succeed.
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131363329;
      RecyclerView dataRv = rootView.findViewById(id);
      if (dataRv == null) {
        break missingId;
      }

      // The root is cast after both lookups; a different root class throws ClassCastException
      // here.
      return new FragmentMarketRecyclerBinding((ConstraintLayout) rootView, binding_actionBar,
          dataRv);
    }
    // Example: if the included view is found but dataRv is not, id is 2131363329 and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
