package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for fragment_music_all.xml. */
public final class FragmentMusicAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvCurrentAudio;

  @NonNull
  public final RecyclerView rvAudioFiles;

  private FragmentMusicAllBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvCurrentAudio, @NonNull RecyclerView rvAudioFiles) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvCurrentAudio = tvCurrentAudio;
    this.rvAudioFiles = rvAudioFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicAllBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_music_all, null, false));
  }

  @NonNull
  public static FragmentMusicAllBinding bind(@NonNull View rootView) {
    return new FragmentMusicAllBinding((LinearLayout) rootView,
        rootView.<EditText>findViewById(R.id.etSearch),
        rootView.<TextView>findViewById(R.id.tvCurrentAudio),
        rootView.<RecyclerView>findViewById(R.id.rvAudioFiles));
  }
}
