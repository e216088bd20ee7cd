package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for fragment_music.xml. */
public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMusicBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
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
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_music, null, false));
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    return new FragmentMusicBinding((LinearLayout) rootView,
        rootView.<TabLayout>findViewById(R.id.tabLayout),
        rootView.<ViewPager2>findViewById(R.id.viewPager));
  }
}
