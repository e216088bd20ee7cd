package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for fragment_item_home.xml. */
public final class FragmentItemHomeBinding implements ViewBinding {
  @NonNull
  private final PageRefreshLayout rootView;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final RecyclerView rvTask;

  private FragmentItemHomeBinding(@NonNull PageRefreshLayout rootView, @NonNull PageRefreshLayout page, @NonNull StateLayout state, @NonNull RecyclerView rvTask) {
    this.rootView = rootView;
    this.page = page;
    this.state = state;
    this.rvTask = rvTask;
  }

  @Override
  @NonNull
  public PageRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_item_home, null, false));
  }

  @NonNull
  public static FragmentItemHomeBinding bind(@NonNull View rootView) {
    return new FragmentItemHomeBinding((PageRefreshLayout) rootView,
        rootView.<PageRefreshLayout>findViewById(R.id.page),
        rootView.<StateLayout>findViewById(R.id.state),
        rootView.<RecyclerView>findViewById(R.id.rv_task));
  }
}
