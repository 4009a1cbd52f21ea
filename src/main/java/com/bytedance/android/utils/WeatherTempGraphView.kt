package com.bytedance.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/**
 * Draws the daily highs and lows as two lines on one shared scale, with a dot and a "°" label at
 * each point (highs labelled above, lows below). Points sit 30dp in from each side and are spread
 * evenly, so 60dp wide day cells above and below line up with them.
 */
class WeatherTempGraphView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val density = context.resources.displayMetrics.density

    private val highPaint = Paint().apply {
        color = Color.parseColor("#FF7B00")
        strokeWidth = 4f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Copies highPaint's stroke settings; only the colour differs.
     */
    private val lowPaint = Paint(highPaint).apply {
        color = Color.parseColor("#3D8BFF")
    }

    private val labelPaint = Paint().apply {
        textSize = 14f * density
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    private var highs: List<Int> = listOf()
    private var lows: List<Int> = listOf()

    fun setTemperatures(highs: List<Int>, lows: List<Int>) {
        this.highs = highs
        this.lows = lows
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // highs and lows may differ in length; each series is drawn with its own indices.
        val all = highs + lows
        if (all.isEmpty()) return
        // min and max rely on the empty check above, since both throw on an empty list.
        val minTemp = all.min()
        // Both series share one scale; an all-equal set is drawn flat in the middle band
        val range = (all.max() - minTemp).coerceAtLeast(1)
        drawSeries(canvas, highs, minTemp, range, highPaint, true)
        drawSeries(canvas, lows, minTemp, range, lowPaint, false)
    }

    private fun drawSeries(canvas: Canvas, temps: List<Int>, minTemp: Int, range: Int, paint: Paint, labelAbove: Boolean) {
        val padding = 30 * density
        // A single point gets a step of 0 and sits at the left padding. Seven days on a 420dp
        // width step by (420 - 60) / 6 = 60dp.
        val stepX = if (temps.size > 1) (width - 2 * padding) / (temps.size - 1) else 0f
        // The lowest temperature sits at 3/4 of the height and the highest at 1/4, leaving room for
        // the labels.
        val points = temps.mapIndexed { index, temp ->
            PointF(padding + index * stepX, height * 0.75f - (temp - minTemp).toFloat() / range * height * 0.5f)
        }

        // A single point gets only its dot and label.
        if (points.size > 1) {
            val path = Path()
            path.moveTo(points[0].x, points[0].y)
            for (index in 1 until points.size) {
                path.lineTo(points[index].x, points[index].y)
            }
            canvas.drawPath(path, paint)
        }

        // A copy, so filling the dots does not turn the line paint's stroke into a fill.
        val dotPaint = Paint(paint).apply {
            style = Paint.Style.FILL
        }
        // The shared label paint takes on each series' colour just before that series is labelled.
        labelPaint.color = paint.color
        points.forEachIndexed { index, point ->
            canvas.drawCircle(point.x, point.y, 8f, dotPaint)
            // Above: the baseline sits 20px over the dot. Below: 20px plus one text height, so the
            // top of the text clears the dot.
            val labelY = if (labelAbove) point.y - 20 else point.y + 20 + labelPaint.textSize
            canvas.drawText(temps[index].toString() + "°", point.x, labelY, labelPaint)
        }
    }
}
