/*
 * Shows the weather home screen: current conditions, today and tomorrow, hourly and daily
 * forecasts, a temperature graph, and the calendar and almanac. The view model is shared at
 * activity scope and is asked for data on every resume, while pull-to-refresh forces a reload. Its
 * state is collected while the view is started. Success, or Error carrying data, is pushed through
 * setUpData into the header views and four list adapters. Each adapter renders rows through a
 * stateless binder object. A radio group switches between the trend layout and the plain daily
 * list.
 */
package com.bytedance.android.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bytedance.android.R
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.activity.AuditLocationSelectActivity
import com.bytedance.android.data.bean.DailyForecast
import com.bytedance.android.data.bean.HourlyForecast
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.data.bean.WeatherResult
import com.bytedance.android.data.repo.WeatherRepository
import com.bytedance.android.data.viewmodel.WeatherViewModelFactory
import com.bytedance.android.data.viewmodel.WeatherViewmodel
import com.bytedance.android.databinding.AuditForecastDayItemBottomBinding
import com.bytedance.android.databinding.AuditForecastDayItemListBinding
import com.bytedance.android.databinding.AuditForecastDayItemTopBinding
import com.bytedance.android.databinding.FragmentHomeConnectBinding
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.utils.WeatherUtils
import com.nlf.calendar.Lunar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class AuditFragmentHome : AppBaseFragment<FragmentHomeConnectBinding>() {

    /**
     * Lazy because requireContext only works once the fragment is attached. The factory is
     * consulted only when the activity has no WeatherViewmodel yet.
     */
    private val weatherRepository: WeatherRepository by lazy { WeatherRepository(requireContext()) }
    private val weatherViewModelFactory by lazy { WeatherViewModelFactory(weatherRepository) }
    /**
     * Activity-scoped, so the same state is seen by other fragments of the activity and survives
     * this fragment's view being recreated.
     */
    private val weatherViewModel: WeatherViewmodel by activityViewModels { weatherViewModelFactory }

    /**
     * All four adapters are assigned in init. The hourly and daily top adapters share one item
     * binding type but render different item types.
     */
    private lateinit var hourlyForecastAdapter: GenericAdapter<HourlyForecast, AuditForecastDayItemTopBinding>
    private lateinit var topForecastAdapter: GenericAdapter<DailyForecast, AuditForecastDayItemTopBinding>
    private lateinit var bottomForecastAdapter: GenericAdapter<DailyForecast, AuditForecastDayItemBottomBinding>
    private lateinit var forecastListAdapter: GenericAdapter<DailyForecast, AuditForecastDayItemListBinding>

    /**
     * 0 means the trend layout is shown and 1 means the daily list is shown. It is set only by the
     * radio listener.
     */
    private var selectedTab = 0

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeConnectBinding {
        // The root acts as a pull-to-refresh container, since init sets its refresh listener and
        // other methods toggle isRefreshing.
        return FragmentHomeConnectBinding.inflate(inflater)
    }

    override fun init() {
        binding?.run {
            // A forced fetch. The spinner is cleared when the collector sees Success or Error, or
            // at once by fetchWeather when no location is stored.
            root.setOnRefreshListener { fetchWeather(true) }
            hourlyForecastAdapter = getHourlyForecastAdapter()
            topForecastAdapter = getTopForecastAdapter()
            bottomForecastAdapter = getBottomForecastAdapter()
            forecastListAdapter = getForecastListAdapter()

            rvTodayWeather.adapter = hourlyForecastAdapter
            rvForecastTop.adapter = topForecastAdapter
            rvForecastBottom.adapter = bottomForecastAdapter
            rvForecastList.adapter = forecastListAdapter
            groupType.setOnCheckedChangeListener { _, checkedId ->
                selectedTab = if (checkedId == R.id.rb_trend) 0 else 1
                trendingViewLayout.isVisible = selectedTab == 0
                rvForecastList.isVisible = selectedTab == 1
            }
            ivAddLocation.setOnClickListener {
                AuditLocationSelectActivity.launch(requireContext())
            }
        }
        // Runs after the adapters are assigned, so setUpData can submit lists as soon as a state
        // arrives.
        observeWeather()
        handleActivities()
    }

    private fun getHourlyForecastAdapter(): GenericAdapter<HourlyForecast, AuditForecastDayItemTopBinding> {
        return GenericAdapter(HourlyForecastBinder, AuditForecastDayItemTopBinding::class)
    }

    private fun getTopForecastAdapter(): GenericAdapter<DailyForecast, AuditForecastDayItemTopBinding> {
        return GenericAdapter(TopForecastBinder, AuditForecastDayItemTopBinding::class)
    }

    private fun getBottomForecastAdapter(): GenericAdapter<DailyForecast, AuditForecastDayItemBottomBinding> {
        return GenericAdapter(BottomForecastBinder, AuditForecastDayItemBottomBinding::class)
    }

    private fun getForecastListAdapter(): GenericAdapter<DailyForecast, AuditForecastDayItemListBinding> {
        return GenericAdapter(ListForecastBinder, AuditForecastDayItemListBinding::class)
    }

    /**
     * Nested objects rather than inner classes, so the binders hold no reference to the fragment
     * and can be shared singletons.
     */
    private object HourlyForecastBinder : (AuditForecastDayItemTopBinding, HourlyForecast) -> Unit {
        override fun invoke(
            binding: AuditForecastDayItemTopBinding,
            item: HourlyForecast
        ) {
            val viewGroup = binding.root
            val layoutParams = binding.root.layoutParams
            // Each hourly row is forced to dp_120 on every bind. The daily top adapter uses the
            // same layout but keeps its own height.
            layoutParams.height = binding.root.resources.getDimensionPixelSize(com.bytedance.android.libui.R.dimen.dp_120)
            viewGroup.layoutParams = layoutParams
            // Condition text and temperature go on two lines, with the condition icon in the top
            // drawable slot.
            val info = "${item.text}\n${item.tempFc}˚"
            binding.tvTemp.setCompoundDrawablesWithIntrinsicBounds(0, WeatherUtils.WeatherPhenomenon.fromChineseName(item.text).iconRes,
                0, 0)
            binding.tvTemp.text = info
            // The row for the current hour is labelled "现在" and highlighted. Other rows clear the
            // background, because a recycled view may still carry the highlight from an earlier
            // bind.
            val isSameTime = WeatherUtils.isSameHour(item.dataTime)
            binding.tvTime.text = if (isSameTime) "现在" else WeatherUtils.toHourMinute(item.dataTime)
            if (isSameTime) {
                binding.root.setBackgroundResource(R.mipmap.audit_home_top_item_sel_bg)
            } else {
                binding.root.background = null
            }
        }
    }

    private object TopForecastBinder : (AuditForecastDayItemTopBinding, DailyForecast) -> Unit {
        override fun invoke(
            binding: AuditForecastDayItemTopBinding,
            item: DailyForecast
        ) {
            // Today is drawn dark and every other day grey. The label is "今天", "明天" or the
            // weekday, followed by the month and day on a second line.
            val isToday = WeatherUtils.isToday(item.date)
            val isTomorrow = WeatherUtils.isTomorrow(item.date)
            val color = if (isToday) "#222222" else "#979797"
            val weekText =
                "${if (isToday) "今天" else if (isTomorrow) "明天" else WeatherUtils.toChineseWeek(item.week)}\n${WeatherUtils.toMonthDay(
                    item.date
                )}"
            binding.tvTime.run {
                text = weekText
                setTextColor(Color.parseColor(color))
            }
            // Top rows show the daytime condition and high, while bottom rows show the night
            // condition and low. This pairs with the high and low curves of the graph.
            val info = "${item.textDay}\n${item.high}˚"
            binding.tvTemp.setCompoundDrawablesWithIntrinsicBounds(
                0,
                WeatherUtils.WeatherPhenomenon.fromChineseName(item.textDay).iconRes,
                0,
                0
            )
            binding.tvTemp.text = info
        }
    }


    private object BottomForecastBinder : (AuditForecastDayItemBottomBinding, DailyForecast) -> Unit {
        @SuppressLint("SetTextI18n")
        override fun invoke(
            binding: AuditForecastDayItemBottomBinding,
            item: DailyForecast
        ) {
            val isToday = WeatherUtils.isToday(item.date)
            val color = if (isToday) "#222222" else "#979797"
            binding.tvTemp.text = "${item.low}˚"
            binding.tvCloud.run {
                setCompoundDrawablesWithIntrinsicBounds(
                    0, WeatherUtils.WeatherPhenomenon.fromChineseName(item.textNight).iconRes, 0, 0
                )
                text = item.textNight
                setTextColor(Color.parseColor(color))
            }
            // First digit of the night wind class is used as the wind level
            val wdNight = item.wcNight
            // A night wind class with no digit, such as "微风", reads as level 0. Only the first
            // digit is read, so a class of "10" yields level 1.
            val wdNightDigital = wdNight.firstOrNull {
                it.isDigit()
            } ?: '0'
            // The text shows the night wind direction, then the level read above with the unit 级.
            binding.tvExtraDetails.setTextColor(Color.parseColor(color))
            binding.tvExtraDetails.text = "${item.wdNight}\n${wdNightDigital}级"
            // toInt cannot fail here, because the character is either a digit or '0'. The grade
            // pair supplies the label text (first) and a colour string (second). Color.parseColor
            // throws if that string is not a valid colour.
            val sevLevel = WeatherUtils.getAqiGrade(wdNightDigital.toString().toInt())
            binding.tvSevLevel.run {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(sevLevel.second))
                text = sevLevel.first
            }
        }

    }

    private object ListForecastBinder : (AuditForecastDayItemListBinding, DailyForecast) -> Unit {
        @SuppressLint("SetTextI18n")
        override fun invoke(
            binding: AuditForecastDayItemListBinding,
            item: DailyForecast
        ) {
            val isToday = WeatherUtils.isToday(item.date)
            // Unlike the top row, the list has no "明天" label, and the icon sits at the start of
            // the text.
            val weekText = if (isToday) "今天" else WeatherUtils.toChineseWeek(item.week)
            binding.tvDate.text = "$weekText ${WeatherUtils.toMonthDay(item.date)}"
            binding.tvCloud.run {
                setCompoundDrawablesWithIntrinsicBounds(
                    WeatherUtils.WeatherPhenomenon.fromChineseName(item.textDay).iconRes,
                    0,
                    0,
                    0
                )
                text = item.textDay
            }
            // The row reads low～high for the day.
            binding.tvTemp.text = "${item.low}～${item.high}˚"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleActivities() {
        binding?.run {
            // Computed once per view creation in init. It is not updated on resume, so it keeps
            // the date from when the view was built.
            val (normalDate, lunarDate) = getNormalAndLunar()
            tvNormalDate.text = normalDate
            tvLunarDate.text = lunarDate
            // The suitable and unsuitable activity lists are each joined with spaces.
            val (suit, avoid) = WeatherUtils.getAlmanac()
            tvAuspicious.text = suit.joinToString(" ")
            tvInauspicious.text = avoid.joinToString(" ")
        }

    }

    private fun getNormalAndLunar(): Pair<String, String> {
        val calendar = Calendar.getInstance()
        // The pattern gives a two-digit year, the month, then the full weekday name in Chinese.
        val normalDate = SimpleDateFormat("yy年MM月 EEEE", Locale.CHINESE).format(calendar.time)
        // Lunar month and day derived from the current calendar
        val lunarCalendar = Lunar.fromDate(calendar.time)
        // Month and day are written with the lunar library's Chinese names.
        val lunarDate = "${lunarCalendar.monthInChinese}月${lunarCalendar.dayInChinese}"
        return Pair(normalDate, lunarDate)
    }

    override fun onResume() {
        super.onResume()
        // Fetches without forcing on each resume. The location text is reread because
        // ivAddLocation opens a selection screen that can change the stored location.
        fetchWeather()
        binding?.tvLocation?.text = getLocationText()
    }

    private fun getLocationText(): String {
        val location = LocationStore.getLocation(requireContext())
        // When no location is stored, a placeholder is shown and fetchWeather only stops a
        // pull-to-refresh spinner. No request is sent until a location exists.
        return location?.let {
            "${it["province"]} ${it["city"]}"
        } ?: "位置尚未确定"
    }

    private fun fetchWeather(isForce: Boolean = false) {
        // The stored location map is passed through unchanged, along with the force flag.
        LocationStore.getLocation(requireContext())?.let {
            weatherViewModel.fetchWeather(it, isForce)
        } ?: run { binding?.root?.isRefreshing = false }
    }

    private fun observeWeather() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // relaunched each time the view starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    weatherViewModel.weatherState.collect { state ->
                        when (state) {
                            is WeatherResult.Error -> {
                                binding?.apply {
                                    root.isRefreshing = false
                                    // An Error may still carry data, which is rendered before the
                                    // message is shown.
                                    state.data?.let {
                                        setUpData(this, it)
                                    }
                                }
                                Toast.makeText(
                                    requireContext(),
                                    state.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }

                            is WeatherResult.Success -> {
                                binding?.apply {
                                    root.isRefreshing = false
                                    setUpData(this, state.data)
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpData(
        binding: FragmentHomeConnectBinding,
        it: WeatherData
    ) {
        // The header fields come straight from the current observation.
        binding.tvCurTemperature.text = "${it.now.temp}˚"
        binding.tvCurCloud.text = it.now.text
        // The AQI level name and the numeric value are joined with no separator.
        binding.tvCurAqi.text = "${WeatherUtils.getAqiLevelName(it.now.aqi)}${it.now.aqi}"
        // Both wind views get the same direction and class text.
        binding.tvWindInfo1.text = it.now.windDir + it.now.windClass
        binding.tvNowWind.text = it.now.windDir + it.now.windClass
        binding.tvHumidity.text = "湿度${it.now.rh}%"
        // The first forecast is treated as today. The condition text and icon use the current
        // observation, not the forecast, yet are updated only when at least one forecast exists.
        it.forecasts.firstOrNull()?.let { today ->
            binding.tvCurTempRange.text = "${today.low}~${today.high}˚C"
            binding.tvCurCloud2.text = it.now.text
            binding.ivCurCloud.setImageResource(
                WeatherUtils.WeatherPhenomenon.fromChineseName(
                    it.now.text
                ).iconRes
            )
        }
        // The second forecast is treated as tomorrow. With fewer than two forecasts, these views
        // keep their previous values.
        it.forecasts.getOrNull(1)?.let { tmrwForecast ->
            binding.tvTmrwTemp.text = "${tmrwForecast.low}~${tmrwForecast.high}˚C"
            binding.ivTmrwCloud.setImageResource(
                WeatherUtils.WeatherPhenomenon.fromChineseName(
                    tmrwForecast.textDay
                ).iconRes
            )
        }
        // The first element fills the warm and cool statistics and the second fills the rainy-day
        // count.
        val summary = WeatherUtils.getTempAndRainSummary(it)
        binding.tvCoolHeatStats.text = summary.first
        binding.tvRainDaysCount.text = summary.second
        // Writing to hourlyForecastAdapter here requires init to have run first. The lateinit
        // adapters would throw before then.
        binding.rvTodayWeather.isVisible = true
        hourlyForecastAdapter.submitList(it.hourlyForecasts)
        topForecastAdapter.submitList(it.forecasts)
        // Highs and lows are mapped in forecast order, the same order submitted to the top and
        // bottom adapters, so graph points line up with the columns above and below.
        binding.weatherTempGraphView.setTemperatures(highs = it.forecasts.map { it1 -> it1.high }, lows = it.forecasts.map { it1 -> it1.low })
        bottomForecastAdapter.submitList(it.forecasts)
        forecastListAdapter.submitList(it.forecasts)
    }
}
