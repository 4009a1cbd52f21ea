/*
 * Binds the views of the fragment_home_assistant layout to typed fields, so callers reach them
 * without their own lookups. A caller either calls inflate, which inflates the layout and hands
 * the new root to bind, or calls bind directly on a tree already inflated from that layout. bind
 * looks up the sixteen required child views by id and stops at the first absent one, so a returned
 * binding always has every field set. The root must be a SwipeRefreshLayout, and getRoot returns
 * that same view.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class FragmentHomeAssistantBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its concrete
   * SwipeRefreshLayout type rather than plain View.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView atmosPressure;

  @NonNull
  public final TextView goWeatherIcMeaning;

  @NonNull
  public final TextView precipitationProb;

  @NonNull
  public final RecyclerView rvTodayWeather;

  @NonNull
  public final RecyclerView rvWeatherDates;

  @NonNull
  public final TextView tvAqiLevel;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCurDate;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvTempRange;

  @NonNull
  public final TextView tvUvGrade;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final TextView tvWindClass;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself only stores them.
   */
  private FragmentHomeAssistantBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView atmosPressure, @NonNull TextView goWeatherIcMeaning,
      @NonNull TextView precipitationProb, @NonNull RecyclerView rvTodayWeather,
      @NonNull RecyclerView rvWeatherDates, @NonNull TextView tvAqiLevel,
      @NonNull TextView tvCloud, @NonNull TextView tvCurDate, @NonNull TextView tvHumidity,
      @NonNull TextView tvLocation, @NonNull TextView tvSunrise, @NonNull TextView tvSunset,
      @NonNull TextView tvTempRange, @NonNull TextView tvUvGrade, @NonNull TextView tvVisibility,
      @NonNull TextView tvWindClass) {
    this.rootView = rootView;
    this.atmosPressure = atmosPressure;
    this.goWeatherIcMeaning = goWeatherIcMeaning;
    this.precipitationProb = precipitationProb;
    this.rvTodayWeather = rvTodayWeather;
    this.rvWeatherDates = rvWeatherDates;
    this.tvAqiLevel = tvAqiLevel;
    this.tvCloud = tvCloud;
    this.tvCurDate = tvCurDate;
    this.tvHumidity = tvHumidity;
    this.tvLocation = tvLocation;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
    this.tvTempRange = tvTempRange;
    this.tvUvGrade = tvUvGrade;
    this.tvVisibility = tvVisibility;
    this.tvWindClass = tvWindClass;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params derived from a parent and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent without adding it; the adding is left to the next lines.
    View root = inflater.inflate(R.layout.fragment_home_assistant, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the view is
    // added before bind runs, so a bind that throws leaves it attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAssistantBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup jumps past the constructor call to the error code below; the block's only
    // normal exit is its return, so reaching that code means a view was missing.
    missingId: {
      id = R.id.atmos_pressure;
      TextView atmosPressure = rootView.findViewById(id);
      if (atmosPressure == null) {
        break missingId;
      }

      id = R.id.go_weather_ic_meaning;
      TextView goWeatherIcMeaning = rootView.findViewById(id);
      if (goWeatherIcMeaning == null) {
        break missingId;
      }

      id = R.id.precipitation_prob;
      TextView precipitationProb = rootView.findViewById(id);
      if (precipitationProb == null) {
        break missingId;
      }

      id = R.id.rv_today_weather;
      RecyclerView rvTodayWeather = rootView.findViewById(id);
      if (rvTodayWeather == null) {
        break missingId;
      }

      id = R.id.rv_weather_dates;
      RecyclerView rvWeatherDates = rootView.findViewById(id);
      if (rvWeatherDates == null) {
        break missingId;
      }

      id = R.id.tv_aqi_level;
      TextView tvAqiLevel = rootView.findViewById(id);
      if (tvAqiLevel == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_cur_date;
      TextView tvCurDate = rootView.findViewById(id);
      if (tvCurDate == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = rootView.findViewById(id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = rootView.findViewById(id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tv_temp_range;
      TextView tvTempRange = rootView.findViewById(id);
      if (tvTempRange == null) {
        break missingId;
      }

      id = R.id.tv_uv_grade;
      TextView tvUvGrade = rootView.findViewById(id);
      if (tvUvGrade == null) {
        break missingId;
      }

      id = R.id.tv_visibility;
      TextView tvVisibility = rootView.findViewById(id);
      if (tvVisibility == null) {
        break missingId;
      }

      id = R.id.tv_wind_class;
      TextView tvWindClass = rootView.findViewById(id);
      if (tvWindClass == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a SwipeRefreshLayout.
      return new FragmentHomeAssistantBinding((SwipeRefreshLayout) rootView, atmosPressure,
          goWeatherIcMeaning, precipitationProb, rvTodayWeather, rvWeatherDates, tvAqiLevel,
          tvCloud, tvCurDate, tvHumidity, tvLocation, tvSunrise, tvSunset, tvTempRange, tvUvGrade,
          tvVisibility, tvWindClass);
    }
    // Turns the int id into its resource name; for example, a missing tv_cloud passes the first
    // six checks, breaks with id set to R.id.tv_cloud, and yields a name of the form
    // package:id/tv_cloud. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
