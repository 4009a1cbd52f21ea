/*
 * Draws a fixed-height line chart of integer values in orange, each point labelled with its value
 * and a degree sign. setAirQualityData stores the list and invalidates. onDraw then finds the
 * minimum and the range, derives a vertical scale and hands everything to drawTempCurve.
 * drawTempCurve maps the values to points, strokes a path through them, and draws a dot and a
 * label at each point. onMeasure takes the width the parent offers and fixes the height at 60dp,
 * so where the curve sits vertically depends only on the data.
 */
package com.bytedance.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

 class AirTempGraphView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

     /**
      * Used to stroke the curve, and copied as the base paint for the dots.
      */
     private val linePaint = Paint().apply {
         color = Color.parseColor("#FF7B00")
         strokeWidth = 4f
         style = Paint.Style.STROKE
         isAntiAlias = true
     }

     /**
      * Text size is 14 scaled by screen density, so labels keep the same physical size; centre
      * alignment puts each label directly over its dot.
      */
     private val labelPaint = Paint().apply {
         color = Color.parseColor("#FF7B00")
         textSize = 14f * context.resources.displayMetrics.density
         isAntiAlias = true
         typeface = ResourcesCompat.getFont(
             context,
             com.bytedance.android.libui.R.font.ding_talk_regular)
         textAlign = Paint.Align.CENTER
     }

     /**
      * Empty until setAirQualityData is called, and onDraw draws nothing while it stays empty.
      */
     private var airQualityData: List<Int> = listOf()

     private  fun drawTempCurve(canvas: Canvas,
                                width: Float,
                                height: Float,
                                temps: List<Int>,
                                minTemp: Int,
                                scale: Int,
                                paint: Paint
     ) {
         // Keeps 30dp of padding on each side, and the points are spread evenly between the two
         // paddings.
         val padding = 30 * context.resources.displayMetrics.density
         // Divides by size - 1, at least 1, so a single value sits at the left padding.
         val stepX = (width - 2 * padding) / (temps.size - 1).coerceAtLeast(1)

         val points = temps.mapIndexed { index, temp ->
             val x = padding + index * stepX
             // The minimum value sits at 70% of the height from the top, and higher values rise by
             // half the height times range/scale; e.g. a range of 10 gives scale 60, so the
             // maximum sits at 0.7h - (10/60)*0.5h ≈ 0.617h.
             val y = height - ((temp - minTemp).toFloat() / scale.toFloat()) * height * 0.5f - 0.3f * height
             PointF(x, y)
         }

         val path = Path()
         // With a single point no line is drawn, only its dot and label.
         if (points.size > 1) {
             path.moveTo(points[1].x, points[1].y)

             for (index in points.indices) {
                 path.lineTo(points[index].x, points[index].y)
             }
             canvas.drawPath(path, paint)
         }

         // Copies the paint so that filling the dots leaves the passed paint's stroke style
         // unchanged.
         val dotPaint = Paint(paint).apply {
             strokeWidth = 8f
             style = Paint.Style.FILL
         }

         points.forEach { point ->
             canvas.drawCircle(point.x, point.y, 8f, dotPaint)
         }

         // Labels use labelPaint rather than the passed paint, and sit 20 pixels above each dot.
         points.forEachIndexed { index, point ->
             canvas.drawText(temps[index].toString() + "°", point.x, point.y - 20, labelPaint)
         }
     }

     override fun onDraw(canvas: Canvas) {
         super.onDraw(canvas)
         if (airQualityData.isEmpty()) return

         val width = width.toFloat()
         val height = height.toFloat()
         // The list is known to be non-empty here, so the elvis fallbacks are never taken.
         val minTemp = airQualityData.minOrNull() ?: 0
         val maxTemp = airQualityData.maxOrNull() ?: 0
         val tempRange = maxTemp - minTemp
         // Vertical scale is the range plus a margin that depends on the range
         val scale = tempRange + when {
             tempRange <= 15 -> 50
             tempRange in 16..50 -> 20
             tempRange > 51 -> 30
             else -> 15
         }

         drawTempCurve(canvas, width, height, airQualityData, minTemp,scale, linePaint)
     }

     override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
         // Only the size part of the width spec is used; its mode and the whole height spec are
         // ignored.
         val parentAvailableWidth = MeasureSpec.getSize(widthMeasureSpec)

         // Height is always 60dp regardless of data.
         val height = 60 * context.resources.displayMetrics.density

         setMeasuredDimension(parentAvailableWidth, height.toInt())
     }

     /**
      * Keeps the reference as passed and requests a redraw.
      */
     fun setAirQualityData(list: List<Int>) {
         airQualityData = list
         invalidate()
     }

 }
