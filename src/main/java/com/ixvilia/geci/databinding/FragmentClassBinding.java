package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for fragment_class.xml. */
public final class FragmentClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentClassBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_class, null, false));
  }

  @NonNull
  public static FragmentClassBinding bind(@NonNull View rootView) {
    return new FragmentClassBinding((LinearLayout) rootView,
        rootView.<TabLayout>findViewById(R.id.tabLayout),
        rootView.<RecyclerView>findViewById(R.id.recyclerView));
  }
}
