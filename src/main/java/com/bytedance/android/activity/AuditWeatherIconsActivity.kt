/*
 * Shows a grid that explains each weather icon by listing the WeatherPhenomenon values through a
 * GenericAdapter. init() builds the adapter first, fills it, and then attaches it to rvIcons. Each
 * cell binds one phenomenon's icon and Chinese name into a single TextView.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import com.bytedance.android.databinding.AuditActivityWeatherIconsBinding
import com.bytedance.android.databinding.AuditWeatherIconsItemBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.libui.utils.GridSpacingItemDecoration
import com.bytedance.android.utils.WeatherUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * 天气图标说明页面
 */
class AuditWeatherIconsActivity : BaseActivity<AuditActivityWeatherIconsBinding>() {

    companion object {
        fun launch(context: Context) =
            context.startActivity(Intent(context, AuditWeatherIconsActivity::class.java))
    }

    override fun getVB() = AuditActivityWeatherIconsBinding.inflate(layoutInflater)

    /**
     * Being lateinit, it is only assigned in init(), so reading it before init() runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weatherIconsAdapter: GenericAdapter<WeatherUtils.WeatherPhenomenon, AuditWeatherIconsItemBinding>

    private fun getIconsAdapter() =
        GenericAdapter<WeatherUtils.WeatherPhenomenon, AuditWeatherIconsItemBinding>(
            { childBinding: AuditWeatherIconsItemBinding, item: WeatherUtils.WeatherPhenomenon ->
                childBinding.tvIcon.apply {
                    // The icon goes in the top drawable slot so it sits above the name text, and
                    // the zeros leave the left, right and bottom slots empty.
                    setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
                    text = item.chineseName
                }
            },
            AuditWeatherIconsItemBinding::class
        )

    override fun init() {
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener {
            finish()
        }
        weatherIconsAdapter = getIconsAdapter()
        weatherIconsAdapter.apply {
            // One cell per WeatherPhenomenon constant, shown in enum declaration order, so adding a
            // constant adds a cell here.
            submitList(WeatherUtils.WeatherPhenomenon.values().toList())
        }.also {
            // Here "it" is the adapter returned by apply, so the RecyclerView gets the same
            // instance that was just filled.
            binding.rvIcons.apply {
                adapter = it
                addItemDecoration(GridSpacingItemDecoration(0, 40))
            }
        }
    }
}
