/*
 * Holds typed references to the views of the fragment_home_tool layout, whose root is a
 * SwipeRefreshLayout. Either inflate overload creates the view tree and hands its root to bind,
 * while bind alone serves a tree that already exists. bind looks up every required child by id in
 * a fixed order and only then calls the private constructor, so a returned binding never holds a
 * null view. The first id that cannot be found stops the lookup and raises a NullPointerException
 * naming that resource.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.futured.donut.DonutProgressView;

import com.bytedance.android.R;
import com.bytedance.android.utils.AirTempGraphView;

public final class FragmentHomeToolBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot; the child views are public final
   * fields that stay fixed for the binding's lifetime.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AirTempGraphView aqiGraph8Days;

  @NonNull
  public final AirTempGraphView aqiGraphHourly;

  @NonNull
  public final DonutProgressView donutView;

  @NonNull
  public final FrameLayout frameDonut;

  @NonNull
  public final ImageView goAqiMeaning;

  @NonNull
  public final RecyclerView rv8DaysAqi;

  @NonNull
  public final RecyclerView rvHourlyAqi;

  @NonNull
  public final RecyclerView rvPollutant;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv100;

  @NonNull
  public final TextView tv150;

  @NonNull
  public final TextView tvAqiAdvice;

  @NonNull
  public final TextView tvAqiScore;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvScoreDescription;

  /**
   * Private, so bind is the only way to create a binding; it just stores each argument, and bind
   * has already checked that none of them is null.
   */
  private FragmentHomeToolBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AirTempGraphView aqiGraph8Days, @NonNull AirTempGraphView aqiGraphHourly,
      @NonNull DonutProgressView donutView, @NonNull FrameLayout frameDonut,
      @NonNull ImageView goAqiMeaning, @NonNull RecyclerView rv8DaysAqi,
      @NonNull RecyclerView rvHourlyAqi, @NonNull RecyclerView rvPollutant, @NonNull TextView tv0,
      @NonNull TextView tv10, @NonNull TextView tv100, @NonNull TextView tv150,
      @NonNull TextView tvAqiAdvice, @NonNull TextView tvAqiScore,
      @NonNull TextView tvLastUpdated, @NonNull TextView tvLocation,
      @NonNull TextView tvScoreDescription) {
    this.rootView = rootView;
    this.aqiGraph8Days = aqiGraph8Days;
    this.aqiGraphHourly = aqiGraphHourly;
    this.donutView = donutView;
    this.frameDonut = frameDonut;
    this.goAqiMeaning = goAqiMeaning;
    this.rv8DaysAqi = rv8DaysAqi;
    this.rvHourlyAqi = rvHourlyAqi;
    this.rvPollutant = rvPollutant;
    this.tv0 = tv0;
    this.tv10 = tv10;
    this.tv100 = tv100;
    this.tv150 = tv150;
    this.tvAqiAdvice = tvAqiAdvice;
    this.tvAqiScore = tvAqiScore;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLocation = tvLocation;
    this.tvScoreDescription = tvScoreDescription;
  }

  /**
   * Returns the view that bind was given, typed as SwipeRefreshLayout because bind casts it to
   * that type.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params for the root, and
    // attachment, when asked for, happens in the explicit addView below, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup just failed and can be named in the exception.
    int id;
    missingId: {
      id = R.id.aqi_graph_8_days;
      // findViewById searches rootView and its descendants. The lookups run in declaration order,
      // so when several views are missing only the first one is reported.
      AirTempGraphView aqiGraph8Days = rootView.findViewById(id);
      if (aqiGraph8Days == null) {
        break missingId;
      }

      id = R.id.aqi_graph_hourly;
      AirTempGraphView aqiGraphHourly = rootView.findViewById(id);
      if (aqiGraphHourly == null) {
        break missingId;
      }

      id = R.id.donut_view;
      DonutProgressView donutView = rootView.findViewById(id);
      if (donutView == null) {
        break missingId;
      }

      id = R.id.frame_donut;
      FrameLayout frameDonut = rootView.findViewById(id);
      if (frameDonut == null) {
        break missingId;
      }

      id = R.id.go_aqi_meaning;
      ImageView goAqiMeaning = rootView.findViewById(id);
      if (goAqiMeaning == null) {
        break missingId;
      }

      id = R.id.rv_8_days_aqi;
      RecyclerView rv8DaysAqi = rootView.findViewById(id);
      if (rv8DaysAqi == null) {
        break missingId;
      }

      id = R.id.rv_hourly_aqi;
      RecyclerView rvHourlyAqi = rootView.findViewById(id);
      if (rvHourlyAqi == null) {
        break missingId;
      }

      id = R.id.rv_pollutant;
      RecyclerView rvPollutant = rootView.findViewById(id);
      if (rvPollutant == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = rootView.findViewById(id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_100;
      TextView tv100 = rootView.findViewById(id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv_150;
      TextView tv150 = rootView.findViewById(id);
      if (tv150 == null) {
        break missingId;
      }

      id = R.id.tv_aqi_advice;
      TextView tvAqiAdvice = rootView.findViewById(id);
      if (tvAqiAdvice == null) {
        break missingId;
      }

      id = R.id.tv_aqi_score;
      TextView tvAqiScore = rootView.findViewById(id);
      if (tvAqiScore == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = rootView.findViewById(id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_score_description;
      TextView tvScoreDescription = rootView.findViewById(id);
      if (tvScoreDescription == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast assumes the layout's
      // root is a SwipeRefreshLayout; a tree with another root type fails here with a
      // ClassCastException instead of the missing-id error.
      return new FragmentHomeToolBinding((SwipeRefreshLayout) rootView, aqiGraph8Days,
          aqiGraphHourly, donutView, frameDonut, goAqiMeaning, rv8DaysAqi, rvHourlyAqi, rvPollutant,
          tv0, tv10, tv100, tv150, tvAqiAdvice, tvAqiScore, tvLastUpdated, tvLocation,
          tvScoreDescription);
    }
    // Converts the failed numeric id into its full resource name in package:id/entry form, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
