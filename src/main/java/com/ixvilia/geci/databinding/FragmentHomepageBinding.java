package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for fragment_homepage.xml. */
public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomepageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_homepage, null, false));
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    return new FragmentHomepageBinding((LinearLayout) rootView,
        rootView.<TabLayout>findViewById(R.id.tabLayout),
        rootView.<ViewPager>findViewById(R.id.viewPager));
  }
}
