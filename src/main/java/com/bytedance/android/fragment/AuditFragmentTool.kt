/*
 * Shows an air-quality screen that fills a pollutant list, an hourly list, a daily list, a donut
 * gauge and two line graphs from one AQIData value held by a view model shared with the host
 * activity. init attaches the adapters and listeners, requests data for the stored city and starts
 * observing aqiState. Each Success, or Error that still carries data, flows through setupData into
 * every view at once. Pull-to-refresh requests a forced fetch, and each onResume fetches again
 * without forcing and refreshes the location label.
 */
package com.bytedance.android.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.futured.donut.DonutSection
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.activity.AuditAQIMeaningActivity
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.AQIResult
import com.bytedance.android.data.bean.HourlyAQI
import com.bytedance.android.data.repo.WeatherRepository
import com.bytedance.android.data.viewmodel.WeatherViewModelFactory
import com.bytedance.android.data.viewmodel.WeatherViewmodel
import com.bytedance.android.databinding.AuditAirPollutantItemBinding
import com.bytedance.android.databinding.AuditAirQualityItemBinding
import com.bytedance.android.databinding.FragmentHomeToolBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.utils.WeatherUtils
import com.bytedance.android.utils.WeatherUtils.Pollutant
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AuditFragmentTool : AppBaseFragment<FragmentHomeToolBinding>() {

  /**
   * Lazy, so requireContext is only called on first use, once the fragment is attached;
   * activityViewModels makes other fragments in the same activity see the same aqiState.
   */
  private val weatherRepository by lazy { WeatherRepository(requireContext()) }
  private val weatherViewModelFactory by lazy { WeatherViewModelFactory(weatherRepository) }
  private val weatherViewModel: WeatherViewmodel by activityViewModels { weatherViewModelFactory }

  /**
   * These three lateinit adapters are assigned in init, which must run before the first aqiState
   * emission reaches setupData.
   */
  private lateinit var hourlyAQIAdapter: GenericAdapter<HourlyAQI, AuditAirQualityItemBinding>
  private lateinit var mainPollutantAdapter: GenericAdapter<Pollutant, AuditAirPollutantItemBinding>
  private lateinit var eightDaysAQIAdapter: GenericAdapter<HourlyAQI, AuditAirQualityItemBinding>

  override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
    FragmentHomeToolBinding.inflate(inflater)

  /**
   * Adapters are created and attached before fetchAQI and observeWeatherData, because setupData
   * calls submitList on them.
   */
  override fun init() {
    hourlyAQIAdapter = getHourlyAQIAdapter()
    mainPollutantAdapter = getMainPollutantAdapter()
    eightDaysAQIAdapter = getEightDaysAQIAdapter()
    binding?.apply {
      rvPollutant.adapter = mainPollutantAdapter
      rvHourlyAqi.adapter = hourlyAQIAdapter
      rv8DaysAqi.adapter = eightDaysAQIAdapter
      goAqiMeaning.setOnClickListener {
        AuditAQIMeaningActivity.launch(requireContext())
      }
      // The root is a swipe-refresh layout; its spinner is cleared by the collector on Success or
      // Error, or by fetchAQI when no location is stored.
      root.setOnRefreshListener {
        fetchAQI(true)
      }
    }
    // onResume also calls fetchAQI, so on first display both this call and the one in onResume
    // run.
    fetchAQI()
    observeWeatherData()
  }

  private fun getHourlyAQIAdapter() =
    GenericAdapter<HourlyAQI, AuditAirQualityItemBinding>({ childBinding, item ->
      val isSameHour = WeatherUtils.isSameHour(item.time)
      // Only the item whose time falls in the current hour gets the fixed label; all others show
      // hour and minute.
      val title = if (isSameHour) "现在" else WeatherUtils.toHourMinute(item.time)
      childBinding.tvDate.text = title
      childBinding.tvLevel.text = item.text
      // 设置背景颜色
      val bgColor = Color.parseColor(item.color)
      childBinding.tvLevel.backgroundTintList = ColorStateList.valueOf(bgColor)
    }, AuditAirQualityItemBinding::class)

  private fun getMainPollutantAdapter() =
    GenericAdapter<Pollutant, AuditAirPollutantItemBinding>({ childBinding, item ->
      childBinding.tvType.text = item.name
      childBinding.tvTypeCn.text = WeatherUtils.translatePollutant(item.name)
      childBinding.ivValue.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
      childBinding.tvValue.text = item.value.toString()
    }, AuditAirPollutantItemBinding::class)

  private fun getEightDaysAQIAdapter() =
    GenericAdapter<HourlyAQI, AuditAirQualityItemBinding>({ childBinding, item ->
      val isToday = WeatherUtils.isToday(item.time)
      val isYesterday = WeatherUtils.isYesterday(item.time)
      val isTomorrow = WeatherUtils.isTomorrow(item.time)
      // Checks run in order today, yesterday, tomorrow; any other date falls back to its weekday
      // name.
      val cnDate = if (isToday) "今天"
      else if (isYesterday) "昨天"
      else if (isTomorrow) "明天"
      else WeatherUtils.toChineseWeek(WeatherUtils.toWeekday(item.time))
      val monthDay = WeatherUtils.toMonthDay(item.time)
      // The label has two lines: the relative-day or weekday text above the month-day.
      childBinding.tvDate.text = "${cnDate}\n${monthDay}"
      childBinding.tvLevel.text = item.text

      // 设置背景颜色
      val bgColor = Color.parseColor(item.color)
      childBinding.tvLevel.backgroundTintList = ColorStateList.valueOf(bgColor)
    }, AuditAirQualityItemBinding::class)

  private fun observeWeatherData() {
    lifecycleScope.launch {
      // Collection starts each time the view reaches STARTED and is cancelled when it drops below,
      // so no updates are applied while the screen is stopped.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          // 监听空气质量数据
          weatherViewModel.aqiState.collect { result ->
            when (result) {
              is AQIResult.Error -> {
                binding?.apply {
                  // An Error may still carry data, which is rendered so the last values stay
                  // visible; the spinner stops either way, and other states are ignored.
                  result.data?.let { setupData(this, it) }
                  root.isRefreshing = false
                }
              }

              is AQIResult.Success -> {
                binding?.apply {
                  root.isRefreshing = false
                  setupData(this, result.data)
                }
              }

              else -> Unit
            }
          }
        }
      }
    }
  }

  private fun setupData(binding: FragmentHomeToolBinding, data: AQIData) {
    binding.apply {
      tvAqiScore.text = data.aqi.toString()
      tvScoreDescription.text = "空气${data.quality}"
      tvLastUpdated.text = LocationStore.getLastUpdated(requireContext())
      tvAqiAdvice.text = data.healthAdvice
      // mainPollutant
      val mainPollutantList =
        listOf(
          Pollutant("PM2.5", data.pm25.roundToInt()),
          Pollutant("PM10", data.pm10.roundToInt()),
          Pollutant("SO2", data.so2.roundToInt()),
          Pollutant("NO2", data.no2.roundToInt()),
          Pollutant("CO", data.co.roundToInt()),
          Pollutant("O3", data.o3.roundToInt())
        )
      // Each concentration is rounded to an Int before display, so 35.5 shows as 36 and 35.4 as
      // 35.
      mainPollutantAdapter.submitList(mainPollutantList)
      // donutView
      val section = WeatherUtils.getAqiProgress(data.aqi).let {
        // The progress computed from the AQI becomes the single section's amount.
        DonutSection("airQuality", Color.parseColor("#b49ce4"), it)
      }
      donutView.submitData(listOf(section))
      // The same hourly and daily lists feed both their adapter and their graph, so graph points
      // follow the list order.
      val hourlyAQI = WeatherUtils.getHourlyAqi(data.aqi, data.forecast)
      // hourlyAQI
      hourlyAQIAdapter.submitList(hourlyAQI)
      val dailyEightAQI = WeatherUtils.getDailyAqiList(data.forecast)
      // eightDaysAQI
      eightDaysAQIAdapter.submitList(dailyEightAQI)
      // 更新折线图
      aqiGraphHourly.setAirQualityData(hourlyAQI.map { it.quality })
      aqiGraph8Days.setAirQualityData(dailyEightAQI.map { it.quality })
    }
  }

  private fun fetchAQI(forceRefresh: Boolean = false) {
    // Without stored location nothing is fetched, so the screen stays as is and a pull-to-refresh
    // spinner is stopped here.
    LocationStore.getLocation(requireContext())?.let {
      weatherViewModel.fetchAQIByCity(it["city"].toString(), forceRefresh)
    } ?: run { binding?.root?.isRefreshing = false }
  }

  private fun getLocationText(): String {
    // 更新位置信息
    val locationInfo = LocationStore.getLocation(requireContext())
    // Without a stored location a fixed placeholder is shown; otherwise province and city are
    // joined by a space.
    return if (locationInfo == null) {
      "位置尚未确定"
    } else {
      "${locationInfo["province"]} ${locationInfo["city"]}"
    }
  }

  override fun onResume() {
    super.onResume()
    // Refetches on every resume, and the location label is updated here only, not when data
    // arrives.
    fetchAQI()
    binding?.apply { tvLocation.text = getLocationText() }
  }
}
