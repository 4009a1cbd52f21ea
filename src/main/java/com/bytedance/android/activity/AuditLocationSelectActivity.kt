/*
 * Lets the user pick a weather city from grouped lists, by search, or from the device position.
 * init builds the group adapter, shows any stored location, and wires the UI and search. Tapping a
 * city sets curSelLocation, and showSelection offers to save it through LocationStore. The
 * obtain-location button goes through checkLocationPermission and a confirmation dialog to either
 * the permission launcher or the system location settings; onResume resumes the fetch after the
 * settings round trip using requestedGPS. getCurrentLocation hands a platform fix to
 * processLocation, which reverse-geocodes on IO, matches a known Location by name or else by
 * distance, and stores it.
 */
package com.bytedance.android.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.databinding.AuditActivitySelectCityBinding
import com.bytedance.android.databinding.AuditCityGroupItemBinding
import com.bytedance.android.databinding.AuditCityItemBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.GenericAdapter
import com.bytedance.android.libui.utils.GridSpacingItemDecoration
import com.bytedance.android.libui.widget.dialog.AppOpsPermissionDialog
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.utils.Location
import com.bytedance.android.utils.LocationGroup
import com.bytedance.android.utils.LocationGroupType
import com.bytedance.android.utils.WeatherLocationManager
import com.gyf.immersionbar.ImmersionBar
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuditLocationSelectActivity : BaseActivity<AuditActivitySelectCityBinding>() {
    /**
     * Source of every LocationGroup shown or matched here; created in init, so nothing that reads
     * it may run before init.
     */
    internal lateinit var weatherLocationManager: WeatherLocationManager
    private lateinit var locationManager: LocationManager
    /**
     * The callback gets a map of permission to granted flag; a fetch starts only when every entry
     * is true, so granting coarse but refusing fine counts as a refusal.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.all { it }) {
            getCurrentLocation()
        } else {
            Toast.makeText(
                this,
                "位置权限被拒绝，无法获取当前位置",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Main-dispatched scope for processLocation; SupervisorJob keeps one failed launch from
     * cancelling the others, and onDestroy cancels the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var permissionsFrequency = 0
    /**
     * Set when a city is tapped in a child list; showSelection shows it and saves it on request.
     */
    internal var curSelLocation: Location? = null
    /**
     * Raised by toggleGPS so that only the resume after the settings screen starts a fetch;
     * onResume clears it once that fetch starts.
     */
    private var requestedGPS = false

    /**
     * Checks coarse permission only; if it is missing, fine and coarse are requested together and
     * the launcher callback decides the outcome, otherwise a long toast asks the user to grant
     * permission by hand.
     */
    private fun applyLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher.launch(
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            )
        } else {
            Toast.makeText(
                this,
                "无法为您提供精准的Wi-Fi定位服务，\n请手动授予位置权限",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Haversine great-circle distance in kilometres between two points given in degrees. Example:
     * (0,0) to (1,0) gives latDifference ≈ 0.017453 rad, a ≈ 7.6e-5, c ≈ 0.017453, so about 111.2
     * km.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val R = 6371 // 地球半径（单位：千米）

        val latDifference = Math.toRadians(lat2 - lat1)
        val lonDifference = Math.toRadians(lon2 - lon1)

        // a is the square of half the straight-line chord between the points on a unit sphere.
        val a = sin(latDifference / 2) * sin(latDifference / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(lonDifference / 2) * sin(lonDifference / 2)

        // c is the central angle in radians; R is an Int but R * c is computed as Double.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return R * c // 返回两点间的距离（单位：千米）
    }

    /**
     * Runs when the obtain-location button is tapped. With fine permission granted, the dialog
     * appears only if isGpsEnabled is false and leads to the settings screen; otherwise nothing
     * happens. Without permission, the dialog leading to the permission request appears only while
     * both the in-memory count and the stored connect_permission_frequency are below 2.
     */
    private fun checkLocationPermission() {
        if (hasLocationPermission()) {
            if (!isGpsEnabled()) {
                showDialog { toggleGPS() }
            }
        } else {
            val frequency = SPUtils.getInstance().getInt("connect_permission_frequency", 0)
            if (permissionsFrequency < 2 && frequency < 2) {
                showDialog { applyLocationPermission() }
            }
        }
    }

    companion object {
        /**
         * Plain start with no extras; the screen reads nothing from its Intent.
         */
        fun launch(context: Context) {
            val intent = Intent(context, AuditLocationSelectActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Linear scan over every Location in all groups, keeping the smallest haversine distance;
     * because the comparison is strict, a tie keeps the earlier entry in group order. Returns null
     * only when the groups hold no locations.
     */
    internal fun findClosestLocationByDistance(latitude: Double, longitude: Double): Location? {
        val allLocations = weatherLocationManager.getLocationGroups().flatMap { it.locations }

        if (allLocations.isEmpty()) return null

        var minDistance = Double.MAX_VALUE
        // Seeding with the first entry keeps the result non-null even if every distance compared
        // false, as NaN would.
        var closestLocation: Location = allLocations[0]

        for (location in allLocations) {
            val distance = calculateDistance(latitude, longitude, location.lat, location.lon)
            if (minDistance > distance) {
                minDistance = distance
                closestLocation = location
            }
        }

        return closestLocation
    }

    /**
     * Builds the adapter for the cities of one group; PROVINCE groups label items with the
     * province, other groups with the city. A tap stores curSelLocation, resubmits the full group
     * list, which drops any search filter from the list but leaves the search text, and updates
     * the label through showSelection.
     */
    private fun getChildLocationAdapter(type: LocationGroupType): GenericAdapter<Location, AuditCityItemBinding> {
         return GenericAdapter({ childBinding, location ->
             childBinding.cityName.text = if (type == LocationGroupType.PROVINCE) location.province else location.city
             childBinding.cityName.setOnClickListener {
                 curSelLocation = location
                 locationsAdapter.submitList(weatherLocationManager.getLocationGroups())
                 showSelection()
             }
         }, AuditCityItemBinding::class)
    }

    /**
     * Callers check permission first: the launcher runs this only after all grants, and onResume
     * checks hasLocationPermission.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        // This in-progress text is the marker the timeout below compares against; processLocation
        // or a failure replaces it.
        binding.tvSelLocation.text = "正在获取位置..."

        // A cached fix, network first and then GPS, is used at once with no check of its age.
        val lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

        if (lastLocation != null) {
            processLocation(lastLocation)
            return
        }
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                // The same listener is registered on both providers; removing it on the first fix
                // ends both registrations.
                locationManager.removeUpdates(this)
                processLocation(location)
            }

            override fun onProviderEnabled(provider: String) {
            }

            // Only the two providers used here reset the label; other providers are ignored.
            override fun onProviderDisabled(provider: String) {
                if (provider == LocationManager.GPS_PROVIDER || provider == LocationManager.NETWORK_PROVIDER) {
                    binding.tvSelLocation.text = "-- --"
                    Toast.makeText(this@AuditLocationSelectActivity, "位置服务被禁用", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

            }
        }

        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Zero interval and zero distance ask for fixes as often as the provider gives
                // them. If neither provider is enabled, nothing is registered and only the timeout
                // below reports back.
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0f,
                    locationListener
                )
            }

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0f,
                    locationListener
                )
            }

            // Fifteen-second timeout. It always unregisters the listener, but it reports a timeout
            // only while the label still shows the in-progress marker, so a result already written
            // by processLocation stays quiet.
            binding.root.postDelayed({
                locationManager.removeUpdates(locationListener)
                if (binding.tvSelLocation.text == "正在获取位置...") {
                    binding.tvSelLocation.text = "-- --"
                    Toast.makeText(this, "获取位置超时，请重试", Toast.LENGTH_SHORT).show()
                }
            }, 15000)

        } catch (e: Exception) {
            // Any exception from registering, such as SecurityException, resets the label and
            // shows its message.
            binding.tvSelLocation.text = "-- --"
            Toast.makeText(this, "获取位置失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Outer adapter: one row per LocationGroup, with a header and a nested list of that group's
     * locations.
     */
    private fun getLocationsAdapter(): GenericAdapter<LocationGroup, AuditCityGroupItemBinding> {
        return GenericAdapter({ childBinding, group ->
            childBinding.tvHeader.text = group.title

                val rvCities = childBinding.rvCities
                // A fresh child adapter per bind carries this group's type into the label choice.
                val childAdapter = getChildLocationAdapter(group.type)
                childAdapter.submitList(group.locations)
                rvCities.adapter = childAdapter

                // A recycled row is bound again and again; removing old decorations first stops
                // the spacing from stacking on every rebind.
                while (rvCities.itemDecorationCount > 0) {
                    rvCities.removeItemDecorationAt(0)
                }
                rvCities.addItemDecoration(GridSpacingItemDecoration(25, 25))
        }, AuditCityGroupItemBinding::class)
    }

    override fun getVB(): AuditActivitySelectCityBinding {
        return AuditActivitySelectCityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Checks fine location only, so a coarse-only grant reads as no permission here and in
     * setupUI.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True only when both the GPS and network providers are on; if either is off,
     * checkLocationPermission offers the settings screen.
     */
    private fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun loadSavedLocation() {
        // LocationStore returns a map read by the province and city keys; with nothing stored, the
        // label keeps its layout text.
        LocationStore.getLocation(this)?.let { locationName ->
            binding.tvSelLocation.text = "${locationName["province"]}, ${locationName["city"]}"
        }
    }

    /**
     * Matching runs in three tiers: first a Location whose province and city both contain the
     * geocoded names, then one whose city contains the geocoded city or is contained in it, then
     * the nearest by distance. With no geocode result, only distance is used. Because every string
     * contains the empty string, a stored Location with an empty city matches any non-empty
     * geocoded city in tier two.
     */
    private fun processLocation(location: android.location.Location) {
        coroutineScope.launch {
            try {
                // Geocoding can block, up to 10 s on API 33+, so it runs on IO.
                val address = withContext(Dispatchers.IO) {
                    reverseGeocode(location.latitude, location.longitude)
                }

                // The list scan runs on Default; the result comes back to Main for the view
                // updates below.
                val closest = withContext(Dispatchers.Default) {
                    if (address != null) {
                        val allLocations =
                            weatherLocationManager.getLocationGroups().flatMap { it.locations }

                        // The isNotEmpty checks stop an empty geocoded name from matching the
                        // first entry, since contains("") is always true.
                        allLocations.find { info ->
                            (address.province.isNotEmpty()) && (address.city.isNotEmpty()) && (info.province.contains(
                                address.province
                            ) && info.city.contains(address.city))
                        } ?: allLocations.find { info ->
                            (address.city.isNotEmpty()) && (info.city.contains(address.city) || address.city.contains(
                                info.city
                            ))
                        } ?: findClosestLocationByDistance(location.latitude, location.longitude)
                    } else {
                        findClosestLocationByDistance(location.latitude, location.longitude)
                    }
                }
                // closest is null only when the group list is empty. A match is saved to
                // LocationStore at once, and the permission button and hint are hidden.
                closest?.let {
                    binding.tvSelLocation.text = it.city
                    LocationStore.saveLocation(this@AuditLocationSelectActivity, it)
                    Toast.makeText(
                        this@AuditLocationSelectActivity,
                        "已获取到当前位置: ${it.city}",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.btnObtainLocation.visibility = View.GONE
                    binding.tvPermDesc.visibility = View.GONE
                } ?: run {
                    binding.tvSelLocation.text = "-- --"
                    Toast.makeText(
                        this@AuditLocationSelectActivity,
                        "无法匹配当前位置到已知城市",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                // Exceptions from geocoding or matching land here on Main and reset the label.
                binding.tvSelLocation.text = "-- --"
                Toast.makeText(
                    this@AuditLocationSelectActivity,
                    "获取位置失败: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Province and city from the first geocoder address, either of which may be empty, plus the
     * queried coordinates.
     */
    internal data class GeocodedLocation(
        val province: String,
        val city: String,
        val latitude: Double,
        val longitude: Double
    )

    /**
     * Returns null when the geocoder finds nothing, throws, or on API 33+ gives no answer within
     * 10 s. Province is adminArea; city is locality, else subAdminArea, else empty.
     */
    @Suppress("DEPRECATION")
    internal fun reverseGeocode(lat: Double, lon: Double): GeocodedLocation? {
        try {
            val geocoder = Geocoder(this, Locale.CHINA)
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                var addr: GeocodedLocation? = null
                // On API 33+ the answer comes through a callback, possibly on another thread; addr
                // is read once it has run, or after 10 s without an answer.
                val answered = CountDownLatch(1)
                geocoder.getFromLocation(lat, lon, 1) { addresses ->
                    if (addresses.isNotEmpty()) {
                        val address = addresses[0]
                        val province = address.adminArea ?: ""
                        val city = address.locality ?: address.subAdminArea ?: ""
                        addr = GeocodedLocation(
                            province,
                            city,
                            lat,
                            lon
                        )
                    }
                    answered.countDown()
                }
                // Blocks the calling thread, which is why processLocation calls this on IO. The
                // countDown in the callback happens before await returns, so the write to addr is
                // visible here.
                answered.await(10, TimeUnit.SECONDS)
                addr
            } else {
                // The call before API 33 is synchronous and may return null, which isNullOrEmpty
                // handles.
                val addresses = geocoder.getFromLocation(lat, lon, 1)
                if (!addresses.isNullOrEmpty()) {
                    val address = addresses[0]
                    val province = address.adminArea ?: ""
                    val city = address.locality ?: address.subAdminArea ?: ""
                    println("got city and province: $city $province ")
                    GeocodedLocation(province, city, lat, lon)
                } else {
                    null
                }
            }

            return result
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * An empty query restores every group; otherwise the manager's filtered groups replace the
     * list. SearchTextWatcher passes trimmed text.
     */
    internal fun searchLocations(query: String) {
        if (query.isEmpty()) {
            locationsAdapter.submitList(weatherLocationManager.getLocationGroups())
        } else {
            val locations = weatherLocationManager.searchLocations(query)
            locationsAdapter.submitList(locations)
        }
    }

    /**
     * Created in init before setupUI and setupSearch submit to it.
     */
    internal lateinit var locationsAdapter: GenericAdapter<LocationGroup, AuditCityGroupItemBinding>

    /**
     * Called after setupUI, so this ivSearch listener replaces the one set there. Clearing the
     * text also fires the watcher, which hides ivSearch and resubmits the full list.
     */
    private fun setupSearch() {
        binding.ivSearch.setOnClickListener {
            binding.edtSearch.setText("")
            binding.ivClear.visibility = View.GONE
            locationsAdapter.submitList(weatherLocationManager.getLocationGroups())
        }

        binding.edtSearch.addTextChangedListener(SearchTextWatcher(binding, this))
    }

    private fun setupUI() {
        binding.backImg.setOnClickListener { finish() }
        binding.ivSearch.setOnClickListener {
            if (TextUtils.isEmpty(binding.edtSearch.text)) {
            }
        }
        // The permission button and its hint are visible only while fine location is missing.
        binding.btnObtainLocation.visibility = if (!hasLocationPermission()) View.VISIBLE else View.GONE
        binding.tvPermDesc.visibility =  if (hasLocationPermission()) View.GONE else View.VISIBLE
        binding.btnObtainLocation.setOnClickListener {
            checkLocationPermission()
        }
        locationsAdapter.submitList(weatherLocationManager.getLocationGroups())
        binding.rvLocations.adapter = locationsAdapter
    }

    private var appOpsPermissionDialog: AppOpsPermissionDialog? = null

    /**
     * Returns early while a dialog is still showing, so repeated taps don't stack dialogs;
     * confirming runs the action passed in.
     */
    private fun showDialog(onConfirm: () -> Unit) {
        if (appOpsPermissionDialog?.isShowing == true) return
        val dialog = AppOpsPermissionDialog(
            context = this,
            confirmCallback = { onConfirm() }
        )
        dialog.show()
        appOpsPermissionDialog = dialog
    }

    /**
     * Returns the binding; with no selection, nothing changes. The add button hides itself and
     * saves curSelLocation as it stands at tap time.
     */
    internal fun showSelection(): AuditActivitySelectCityBinding {
        curSelLocation?.apply {
            binding.tvSelLocation.text = "$province, $city"
            binding.btnAddLocation.visibility = View.VISIBLE
            binding.btnAddLocation.setOnClickListener {
                binding.btnAddLocation.visibility = View.GONE
                LocationStore.saveLocation(this@AuditLocationSelectActivity, curSelLocation!!)
            }
        }
        return binding
    }

    /**
     * requestedGPS lets the next onResume start the fetch once the user returns from settings.
     */
    private fun toggleGPS() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requestedGPS = true
    }

    /**
     * The order matters: the manager and locationManager must exist before the adapter and setupUI
     * use them, and the adapter must exist before setupUI and setupSearch submit to it.
     */
    override fun init() {
        ImmersionBar.with(this).init()
        weatherLocationManager = WeatherLocationManager(this)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationsAdapter = getLocationsAdapter()
        loadSavedLocation()
        setupUI()
        setupSearch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops pending processLocation coroutines from touching views after
        // destruction.
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // After a toggleGPS round trip, fetches only if both providers are now on and fine
        // permission is held; otherwise requestedGPS stays true and the next resume checks again.
        if (isGpsEnabled() && hasLocationPermission() && requestedGPS) {
            getCurrentLocation()
            requestedGPS = false
        }
    }
}
