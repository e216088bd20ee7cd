package com.ixvilia.geci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ixvilia.geci.R;

/** Written by hand in place of the class that view binding generates for activity_tutorial_detail.xml. */
public final class ActivityTutorialDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTutorialDetail;

  @NonNull
  public final TextView tvTitleDetail;

  @NonNull
  public final TextView tvCategoryDetail;

  @NonNull
  public final TextView tvDateDetail;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final TextView tvViewsDetail;

  @NonNull
  public final TextView tvLikesDetail;

  private ActivityTutorialDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToolbarTitle, @NonNull ImageView ivBack, @NonNull ImageView ivTutorialDetail, @NonNull TextView tvTitleDetail, @NonNull TextView tvCategoryDetail, @NonNull TextView tvDateDetail, @NonNull TextView tvDescriptionDetail, @NonNull TextView tvViewsDetail, @NonNull TextView tvLikesDetail) {
    this.rootView = rootView;
    this.tvToolbarTitle = tvToolbarTitle;
    this.ivBack = ivBack;
    this.ivTutorialDetail = ivTutorialDetail;
    this.tvTitleDetail = tvTitleDetail;
    this.tvCategoryDetail = tvCategoryDetail;
    this.tvDateDetail = tvDateDetail;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvViewsDetail = tvViewsDetail;
    this.tvLikesDetail = tvLikesDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_tutorial_detail, null, false));
  }

  @NonNull
  public static ActivityTutorialDetailBinding bind(@NonNull View rootView) {
    return new ActivityTutorialDetailBinding((LinearLayout) rootView,
        rootView.<TextView>findViewById(R.id.tvToolbarTitle),
        rootView.<ImageView>findViewById(R.id.ivBack),
        rootView.<ImageView>findViewById(R.id.ivTutorialDetail),
        rootView.<TextView>findViewById(R.id.tvTitleDetail),
        rootView.<TextView>findViewById(R.id.tvCategoryDetail),
        rootView.<TextView>findViewById(R.id.tvDateDetail),
        rootView.<TextView>findViewById(R.id.tvDescriptionDetail),
        rootView.<TextView>findViewById(R.id.tvViewsDetail),
        rootView.<TextView>findViewById(R.id.tvLikesDetail));
  }
}
