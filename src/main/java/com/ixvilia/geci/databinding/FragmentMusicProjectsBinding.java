package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for fragment_music_projects.xml. */
public final class FragmentMusicProjectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProjects;

  @NonNull
  public final TextView tvEmpty;

  private FragmentMusicProjectsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvProjects, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvProjects = rvProjects;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_music_projects, null, false));
  }

  @NonNull
  public static FragmentMusicProjectsBinding bind(@NonNull View rootView) {
    return new FragmentMusicProjectsBinding((FrameLayout) rootView,
        rootView.<RecyclerView>findViewById(R.id.rvProjects),
        rootView.<TextView>findViewById(R.id.tvEmpty));
  }
}
