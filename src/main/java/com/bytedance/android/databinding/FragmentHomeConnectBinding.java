/*
 * Binds the thirty child views of the fragment_home_connect layout to public final fields: radio
 * buttons, four RecyclerViews, a horizontal scroll view, a WeatherTempGraphView and text and image
 * views. inflate builds the view tree from the layout and passes its root to bind, and bind may
 * also be called on a tree inflated elsewhere. bind checks the ids one after another in a fixed
 * order. Either all thirty are found and the binding is built around the SwipeRefreshLayout root,
 * or a NullPointerException names the first missing id. The binding holds no other state and does
 * not change the views it references.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;
import com.bytedance.android.utils.WeatherTempGraphView;

public final class FragmentHomeConnectBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout because bind casts the inflated root to that type; getRoot hands
   * back this exact instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null in a built binding,
   * because bind does not construct one while any lookup has returned null.
   */
  @NonNull
  public final RadioGroup groupType;

  @NonNull
  public final ImageView ivAddLocation;

  @NonNull
  public final ImageView ivCurCloud;

  @NonNull
  public final ImageView ivTmrwCloud;

  @NonNull
  public final RadioButton rbList;

  @NonNull
  public final RadioButton rbTrend;

  @NonNull
  public final RecyclerView rvForecastBottom;

  @NonNull
  public final RecyclerView rvForecastList;

  @NonNull
  public final RecyclerView rvForecastTop;

  @NonNull
  public final RecyclerView rvTodayWeather;

  @NonNull
  public final HorizontalScrollView trendingViewLayout;

  @NonNull
  public final TextView tvAuspicious;

  @NonNull
  public final TextView tvCoolHeatStats;

  @NonNull
  public final TextView tvCurAqi;

  @NonNull
  public final TextView tvCurCloud;

  @NonNull
  public final TextView tvCurCloud2;

  @NonNull
  public final TextView tvCurTempRange;

  @NonNull
  public final TextView tvCurTemperature;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvInauspicious;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvNormalDate;

  @NonNull
  public final TextView tvNowWind;

  @NonNull
  public final TextView tvRainDaysCount;

  @NonNull
  public final TextView tvTmrwCloud;

  @NonNull
  public final TextView tvTmrwTemp;

  @NonNull
  public final TextView tvWindAlert;

  @NonNull
  public final TextView tvWindInfo1;

  @NonNull
  public final WeatherTempGraphView weatherTempGraphView;

  /**
   * Argument order matches the field order and the lookup order in bind. A view added to the
   * binding has to appear in the fields, this parameter list, the assignments, the lookups and the
   * constructor call at the end of bind.
   */
  private FragmentHomeConnectBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RadioGroup groupType, @NonNull ImageView ivAddLocation, @NonNull ImageView ivCurCloud,
      @NonNull ImageView ivTmrwCloud, @NonNull RadioButton rbList, @NonNull RadioButton rbTrend,
      @NonNull RecyclerView rvForecastBottom, @NonNull RecyclerView rvForecastList,
      @NonNull RecyclerView rvForecastTop, @NonNull RecyclerView rvTodayWeather,
      @NonNull HorizontalScrollView trendingViewLayout, @NonNull TextView tvAuspicious,
      @NonNull TextView tvCoolHeatStats, @NonNull TextView tvCurAqi, @NonNull TextView tvCurCloud,
      @NonNull TextView tvCurCloud2, @NonNull TextView tvCurTempRange,
      @NonNull TextView tvCurTemperature, @NonNull TextView tvHumidity,
      @NonNull TextView tvInauspicious, @NonNull TextView tvLocation, @NonNull TextView tvLunarDate,
      @NonNull TextView tvNormalDate, @NonNull TextView tvNowWind,
      @NonNull TextView tvRainDaysCount, @NonNull TextView tvTmrwCloud,
      @NonNull TextView tvTmrwTemp, @NonNull TextView tvWindAlert, @NonNull TextView tvWindInfo1,
      @NonNull WeatherTempGraphView weatherTempGraphView) {
    this.rootView = rootView;
    this.groupType = groupType;
    this.ivAddLocation = ivAddLocation;
    this.ivCurCloud = ivCurCloud;
    this.ivTmrwCloud = ivTmrwCloud;
    this.rbList = rbList;
    this.rbTrend = rbTrend;
    this.rvForecastBottom = rvForecastBottom;
    this.rvForecastList = rvForecastList;
    this.rvForecastTop = rvForecastTop;
    this.rvTodayWeather = rvTodayWeather;
    this.trendingViewLayout = trendingViewLayout;
    this.tvAuspicious = tvAuspicious;
    this.tvCoolHeatStats = tvCoolHeatStats;
    this.tvCurAqi = tvCurAqi;
    this.tvCurCloud = tvCurCloud;
    this.tvCurCloud2 = tvCurCloud2;
    this.tvCurTempRange = tvCurTempRange;
    this.tvCurTemperature = tvCurTemperature;
    this.tvHumidity = tvHumidity;
    this.tvInauspicious = tvInauspicious;
    this.tvLocation = tvLocation;
    this.tvLunarDate = tvLunarDate;
    this.tvNormalDate = tvNormalDate;
    this.tvNowWind = tvNowWind;
    this.tvRainDaysCount = tvRainDaysCount;
    this.tvTmrwCloud = tvTmrwCloud;
    this.tvTmrwTemp = tvTmrwTemp;
    this.tvWindAlert = tvWindAlert;
    this.tvWindInfo1 = tvWindInfo1;
    this.weatherTempGraphView = weatherTempGraphView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the same object that was passed to the constructor, so the binding and a caller
    // holding the root share one view tree.
    return rootView;
  }

  @NonNull
  public static FragmentHomeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root with no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params for the
    // root from the parent's type without adding it; the next lines do the adding.
    View root = inflater.inflate(R.layout.fragment_home_connect, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it; the
    // view is added before bind, so a bind that throws leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConnectBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path below can name exactly the lookup that
    // broke out.
    int id;
    // Every failed lookup breaks to the statement after this block; the block's only normal exit
    // is the return, so reaching the error code means some view was missing.
    missingId: {
      id = R.id.group_type;
      // The generic findViewById result is cast to RadioGroup at this assignment. A view with this
      // id but another type therefore throws ClassCastException, while an absent one yields null
      // and the break.
      RadioGroup groupType = rootView.findViewById(id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.iv_add_location;
      ImageView ivAddLocation = rootView.findViewById(id);
      if (ivAddLocation == null) {
        break missingId;
      }

      id = R.id.iv_cur_cloud;
      ImageView ivCurCloud = rootView.findViewById(id);
      if (ivCurCloud == null) {
        break missingId;
      }

      id = R.id.iv_tmrw_cloud;
      ImageView ivTmrwCloud = rootView.findViewById(id);
      if (ivTmrwCloud == null) {
        break missingId;
      }

      // Lookups run in field order. If both rb_list and tv_location were absent, only rb_list
      // would be named, because its check comes first and breaks out before tv_location is tried.
      id = R.id.rb_list;
      RadioButton rbList = rootView.findViewById(id);
      if (rbList == null) {
        break missingId;
      }

      id = R.id.rb_trend;
      RadioButton rbTrend = rootView.findViewById(id);
      if (rbTrend == null) {
        break missingId;
      }

      id = R.id.rv_forecast_bottom;
      RecyclerView rvForecastBottom = rootView.findViewById(id);
      if (rvForecastBottom == null) {
        break missingId;
      }

      id = R.id.rv_forecast_list;
      RecyclerView rvForecastList = rootView.findViewById(id);
      if (rvForecastList == null) {
        break missingId;
      }

      id = R.id.rv_forecast_top;
      RecyclerView rvForecastTop = rootView.findViewById(id);
      if (rvForecastTop == null) {
        break missingId;
      }

      id = R.id.rv_today_weather;
      RecyclerView rvTodayWeather = rootView.findViewById(id);
      if (rvTodayWeather == null) {
        break missingId;
      }

      id = R.id.trending_view_layout;
      HorizontalScrollView trendingViewLayout = rootView.findViewById(id);
      if (trendingViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_auspicious;
      TextView tvAuspicious = rootView.findViewById(id);
      if (tvAuspicious == null) {
        break missingId;
      }

      id = R.id.tv_cool_heat_stats;
      TextView tvCoolHeatStats = rootView.findViewById(id);
      if (tvCoolHeatStats == null) {
        break missingId;
      }

      id = R.id.tv_cur_aqi;
      TextView tvCurAqi = rootView.findViewById(id);
      if (tvCurAqi == null) {
        break missingId;
      }

      id = R.id.tv_cur_cloud;
      TextView tvCurCloud = rootView.findViewById(id);
      if (tvCurCloud == null) {
        break missingId;
      }

      id = R.id.tv_cur_cloud_2;
      TextView tvCurCloud2 = rootView.findViewById(id);
      if (tvCurCloud2 == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_range;
      TextView tvCurTempRange = rootView.findViewById(id);
      if (tvCurTempRange == null) {
        break missingId;
      }

      id = R.id.tv_cur_temperature;
      TextView tvCurTemperature = rootView.findViewById(id);
      if (tvCurTemperature == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = rootView.findViewById(id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_inauspicious;
      TextView tvInauspicious = rootView.findViewById(id);
      if (tvInauspicious == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = rootView.findViewById(id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_normal_date;
      TextView tvNormalDate = rootView.findViewById(id);
      if (tvNormalDate == null) {
        break missingId;
      }

      id = R.id.tv_now_wind;
      TextView tvNowWind = rootView.findViewById(id);
      if (tvNowWind == null) {
        break missingId;
      }

      id = R.id.tv_rain_days_count;
      TextView tvRainDaysCount = rootView.findViewById(id);
      if (tvRainDaysCount == null) {
        break missingId;
      }

      id = R.id.tv_tmrw_cloud;
      TextView tvTmrwCloud = rootView.findViewById(id);
      if (tvTmrwCloud == null) {
        break missingId;
      }

      id = R.id.tv_tmrw_temp;
      TextView tvTmrwTemp = rootView.findViewById(id);
      if (tvTmrwTemp == null) {
        break missingId;
      }

      id = R.id.tv_wind_alert;
      TextView tvWindAlert = rootView.findViewById(id);
      if (tvWindAlert == null) {
        break missingId;
      }

      id = R.id.tv_wind_info_1;
      TextView tvWindInfo1 = rootView.findViewById(id);
      if (tvWindInfo1 == null) {
        break missingId;
      }

      id = R.id.weather_temp_graph_view;
      // This view must be present and of type WeatherTempGraphView, like the standard widgets. It
      // is the last lookup, so if it alone is missing, all twenty-nine earlier lookups have
      // succeeded before the error.
      WeatherTempGraphView weatherTempGraphView = rootView.findViewById(id);
      if (weatherTempGraphView == null) {
        break missingId;
      }

      // Reached only after all thirty lookups returned non-null. The SwipeRefreshLayout cast
      // happens here, after the lookups, so a layout with a different root type fails with
      // ClassCastException only once every child id has been found.
      return new FragmentHomeConnectBinding((SwipeRefreshLayout) rootView, groupType, ivAddLocation,
          ivCurCloud, ivTmrwCloud, rbList, rbTrend, rvForecastBottom, rvForecastList, rvForecastTop,
          rvTodayWeather, trendingViewLayout, tvAuspicious, tvCoolHeatStats, tvCurAqi, tvCurCloud,
          tvCurCloud2, tvCurTempRange, tvCurTemperature, tvHumidity, tvInauspicious, tvLocation,
          tvLunarDate, tvNormalDate, tvNowWind, tvRainDaysCount, tvTmrwCloud, tvTmrwTemp,
          tvWindAlert, tvWindInfo1, weatherTempGraphView);
    }
    // getResourceName converts the int id to a name of the form package:id/entry, e.g.
    // package:id/rb_list in the case above. The NullPointerException reaches the caller of bind,
    // or of inflate, which calls bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
