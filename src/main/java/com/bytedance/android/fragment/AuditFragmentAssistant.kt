/*
 * Shows weather for the stored location: current conditions, an hourly forecast strip, a month
 * grid of daily forecasts and a summary of sunrise, sunset, humidity, pressure and UV. init sets
 * up both list adapters and the click and refresh listeners, then starts collecting two state
 * flows from a view model shared at activity scope. onResume and pull-to-refresh request AQI data
 * for the stored city. Weather results are drawn by setUpData and AQI results by setupSummary. The
 * refresh spinner is stopped when an AQI result arrives or when there is no stored location to
 * fetch.
 */
package com.bytedance.android.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bytedance.android.R
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.activity.AuditWeatherIconsActivity
import com.bytedance.android.data.bean.AQIResult
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.HourlyForecast
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.data.bean.WeatherResult
import com.bytedance.android.data.repo.WeatherRepository
import com.bytedance.android.data.viewmodel.WeatherViewModelFactory
import com.bytedance.android.data.viewmodel.WeatherViewmodel
import com.bytedance.android.databinding.AuditForecastDayItemTopBinding
import com.bytedance.android.databinding.AuditWeatherDateItemsBinding
import com.bytedance.android.databinding.FragmentHomeAssistantBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.DisplayUtils
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.utils.WeatherUtils
import kotlinx.coroutines.launch

class AuditFragmentAssistant : AppBaseFragment<FragmentHomeAssistantBinding>() {
    /**
     * Lazy because requireContext only works once the fragment is attached; the repository is
     * first built when the view model factory needs it.
     */
    private val weatherRepository by lazy { WeatherRepository(requireContext()) }
    private val weatherViewModelFactory by lazy { WeatherViewModelFactory(weatherRepository) }
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance; the
     * factory is used only when the activity holds no instance yet.
     */
    private val weatherViewModel: WeatherViewmodel by activityViewModels {
        weatherViewModelFactory
    }

    /**
     * Both adapters are assigned in init before observeWeatherData starts, because setUpData reads
     * them and a lateinit read before assignment throws.
     */
    private lateinit var hourlyForecastAdapter: GenericAdapter<HourlyForecast, AuditForecastDayItemTopBinding>
    private lateinit var weatherDateAdapter: GenericAdapter<WeatherUtils.DateWeather, AuditWeatherDateItemsBinding>

    private fun fetchAQI(isRefresh: Boolean = false) {
        // With no stored location nothing is fetched, and a pull-to-refresh spinner is then
        // cleared here.
        LocationStore.getLocation(requireContext())?.let {
            // isRefresh is passed through, so the view model can tell a pull-to-refresh from a
            // fetch made on resume.
            weatherViewModel.fetchAQIByCity(it["city"].toString(), isRefresh)
        } ?: run { binding?.root?.isRefreshing = false }
    }

    /**
     * The adapter receives the binder function and the binding class, and uses them to inflate and
     * fill each cell.
     */
    private fun getWeatherDateAdapter(): GenericAdapter<WeatherUtils.DateWeather, AuditWeatherDateItemsBinding> {
        return GenericAdapter(
            WeatherDateBinder::bindDateItem,
            AuditWeatherDateItemsBinding::class
        )
    }

    private fun getHourlyForecastAdapter(): GenericAdapter<HourlyForecast, AuditForecastDayItemTopBinding> {
        return GenericAdapter(
            HourlyItemBinder::bindHourlyItem,
            AuditForecastDayItemTopBinding::class
        )
    }

    private fun observeWeatherData() {
        // Collection runs only while the view is at least STARTED; it is cancelled when the view
        // stops and started again when it returns.
        lifecycleScope.launch {
            // repeatOnLifecycle 确保了 UI 组件不在可见时收集数据，防止了不必要的资源消耗
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, because collect suspends and would
                // otherwise block the second flow from being collected.
                launch {
                    weatherViewModel.weatherState.collect { weatherState ->
                        when (weatherState) {
                            is WeatherResult.Success -> {
                                // binding is null once the view is gone, so late results are
                                // dropped.
                                binding?.let { setUpData(it, weatherState.data) }
                            }

                            is WeatherResult.Error -> {
                                binding?.apply {
                                    // An error may still carry earlier data, which is drawn before
                                    // the message is shown.
                                    weatherState.data?.let {
                                        setUpData(this, it)
                                    }
                                }
                                Toast.makeText(
                                    requireContext(),
                                    weatherState.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            else -> {}
                        }
                    }
                }
                launch {
                    // Only AQI results stop the refresh spinner; a weather result leaves it
                    // spinning.
                    weatherViewModel.aqiState.collect { aqiState ->
                        when (aqiState) {
                            is AQIResult.Success -> {
                                binding?.let {
                                    it.root.isRefreshing = false
                                    setupSummary(it, aqiState.data)
                                }
                            }

                            is AQIResult.Error -> {
                                binding?.let {
                                    aqiState.data?.let { data ->
                                        setupSummary(it, data)
                                    }
                                    it.root.isRefreshing = false
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun getLocationText(): String {
        // When a location is stored the function returns from inside run, e.g. province "A" and
        // city "B" give "A B". Otherwise the fallback text follows.
        LocationStore.getLocation(requireContext())?.run {
            return "${this["province"]} ${this["city"]}"
        }
        return "位置尚未确定"
    }

    private object HourlyItemBinder {
        fun bindHourlyItem(
            binding: AuditForecastDayItemTopBinding,
            item: HourlyForecast
        ) {
            val holderItemView = binding.root
            // The cell height is forced to the dp_120 dimension on every bind, whatever the
            // inflated layout asked for.
            holderItemView.layoutParams = holderItemView.layoutParams.apply {
                height =
                    holderItemView.resources.getDimensionPixelSize(com.bytedance.android.libui.R.dimen.dp_120)
            }
            // For example, text "A" with tempFc 25 gives "A\n25˚", with the icon drawn above it.
            val text = item.text + "\n" + item.tempFc + "˚"
            binding.tvTemp.apply {
                // The icon is looked up from the phenomenon name in item.text and placed in the
                // top drawable slot.
                val weatherEnum = WeatherUtils.WeatherPhenomenon.fromChineseName(item.text)
                setCompoundDrawablesWithIntrinsicBounds(0, weatherEnum.iconRes, 0, 0)
                setText(text)
            }

            // The cell for the current hour reads "现在" instead of a clock time and gets the
            // selected background. Other cells get their background cleared, so a recycled view
            // does not keep the highlight.
            val isSameHour = WeatherUtils.isSameHour(item.dataTime)
            binding.tvTime.setText(
                if (isSameHour) "现在" else WeatherUtils.toHourMinute(
                    item.dataTime
                )
            )
            if (isSameHour) {
                holderItemView.setBackgroundResource(R.mipmap.audit_home_top_item_sel_bg)
            } else {
                holderItemView.setBackground(null)
            }
        }
    }

    private object WeatherDateBinder {
        fun bindDateItem(
            binding: AuditWeatherDateItemsBinding,
            item: WeatherUtils.DateWeather
        ) {
            binding.root.apply {
                // A padding cell keeps its place in the grid but is hidden, so the weekday columns
                // stay aligned.
                visibility = if (item.isPlaceholder) View.INVISIBLE else View.VISIBLE
            }
            // Nothing else is bound for a padding cell, since the cell is not visible.
            if (item.isPlaceholder) {
                return
            }

            binding.tvNumber.text = item.number.toString()
            binding.tvTemp.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
                setText("${item.tempHigh}˚\n${item.tempLow}˚")
            }
            if (item.isToday) {
                binding.root.setBackgroundResource(R.mipmap.audit_weather_date_today_bg)
            } else {
                // Reset for recycled views that may have held today's background.
                binding.root.setBackground(null)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpData(binding: FragmentHomeAssistantBinding, data: WeatherData) {
        // The outdoor index is shown as a percentage in the precipitation field.
        val outdoorIndex = WeatherUtils.getOutdoorIndex(data.now)
        // 降水概率
        binding.precipitationProb.text = "${outdoorIndex}%"
        // 能见度
        binding.tvVisibility.text = WeatherUtils.getVisibility(data.now)
        // 云层
        binding.tvCloud.text = data.now.text
        // The first forecast is taken as today. With an empty list, the temperature range and wind
        // class keep their previous text.
        val today = data.forecasts.firstOrNull()
        // 空气质量和AQI
        binding.tvAqiLevel.text = WeatherUtils.getAqiLevelName(data.now.aqi) + data.now.aqi
        today?.apply {
            // 温度范围
            binding.tvTempRange.text = "${low}~${high}˚C"
            binding.tvWindClass.text = data.now.windClass
        }
        hourlyForecastAdapter.submitList(data.hourlyForecasts)
        // The grid dates include placeholder cells. Each date is matched to a forecast through its
        // formatted date string. A date with no forecast gets the icon for an empty name and 0 for
        // both high and low.
        val weatherDates = DisplayUtils.getCalendarDates(true)
        val list = weatherDates.map { weatherDate ->
            val weatherForecast =
                data.forecasts.find { forecastData -> forecastData.date == with(WeatherUtils) { weatherDate.date.formatDate() } }
            val iconRes =
                WeatherUtils.WeatherPhenomenon.fromChineseName(weatherForecast?.textDay ?: "")
                    .iconRes
            WeatherUtils.DateWeather(
                weatherDate.number,
                iconRes,
                weatherForecast?.high ?: 0,
                weatherForecast?.low ?: 0,
                weatherDate.isToday,
                weatherDate.isPlaceholder
            )
        }
        // The grid list is rebuilt from scratch on every weather result.
        weatherDateAdapter.submitList(list)
    }

    @SuppressLint("SetTextI18n")
    private fun setupSummary(binding: FragmentHomeAssistantBinding, aqiData: AQIData) {
        aqiData.run {
            // Sunrise and sunset are derived by WeatherUtils from the whole AQI data.
            val (sunrise, sunset) = WeatherUtils.getSunriseSunset(aqiData)
            println("sunrise: $sunrise sunset $sunset")
            // 早晨日出
            binding.tvSunrise.text = sunrise
            // 傍晚日落
            binding.tvSunset.text = sunset
            // 湿度
            binding.tvHumidity.text = "${humidity}%"
            // 大气压
            binding.atmosPressure.text = "${pressure}hpa"
            // 紫外线
            val lastUvi = forecast.daily.uvi.getOrNull(1)
            val levelName = WeatherUtils.getUvLevelName(lastUvi?.avg ?: 0)
            binding.tvUvGrade.text = levelName
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeAssistantBinding {
        // Inflated without the container, so the root is not attached here.
        return FragmentHomeAssistantBinding.inflate(inflater)
    }

    override fun init() {
        // Adapters are created before they are attached to the lists and before observation
        // starts.
        weatherDateAdapter = getWeatherDateAdapter()
        hourlyForecastAdapter = getHourlyForecastAdapter()
        binding?.apply {
            goWeatherIcMeaning.setOnClickListener {
                AuditWeatherIconsActivity.launch(requireContext())
            }
            tvCurDate.setText(WeatherUtils.getCurrentYearMonth())
            rvTodayWeather.adapter = hourlyForecastAdapter
            rvWeatherDates.adapter = weatherDateAdapter
            // A swipe on the root layout triggers a refresh fetch; the spinner is stopped in
            // fetchAQI or in the AQI collector.
            root.setOnRefreshListener {
                fetchAQI(true)
            }
        }
        observeWeatherData()
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on every resume, not only the first. The location label is read again
        // each time, so a changed stored location shows on return.
        fetchAQI()
        binding?.tvLocation?.setText(getLocationText())
    }
}
