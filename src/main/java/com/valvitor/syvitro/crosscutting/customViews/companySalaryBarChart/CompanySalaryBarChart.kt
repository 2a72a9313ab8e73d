/*
 * Draws a bar chart of salary ranges: each range is a column whose height is its people count
 * relative to the largest count, and the lowest and highest salaries are labelled under a
 * baseline. setValues fills mData and the salary bounds, and onSizeChanged supplies the size;
 * onDraw then recomputes the column step and draws the baseline, both labels, the bars and a
 * detail bubble. drawBars writes each column's rectangles back into its ChartData. onTouch
 * hit-tests those rectangles on ACTION_UP, so a tap can select a column only after at least one
 * draw. isTouched, mTouchedPoint and mCharDataTouched are shared between touch handling and
 * drawing.
 */
package com.valvitor.syvitro.crosscutting.customViews.companySalaryBarChart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.valvitor.syvitro.R
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter
import com.valvitor.syvitro.data.entities.CompanySalaryData
import java.util.Locale

class CompanySalaryBarChart : View, View.OnTouchListener {

  /**
   * realRect is the shape as drawn and touchRect is the same column stretched up to the top of the
   * view; both stay null until drawBars has run for the entry.
   */
  data class ChartData(val valuePeople: Int, val valueSalary: Float, var touchRect: RectF?, var realRect: RectF?)

  /**
   * These default to false, so drawBars draws plain bars and skips the connecting and vertical
   * lines unless they are set.
   */
  private var PAINT_VERTICAL_LINES: Boolean = false
  private var PAINT_BETWEEN_LINES_ENABLED: Boolean = false
  private var SQUARES_STYLE_ENABLED: Boolean = false

  private var isTouched: Boolean = false
  /**
   * Zero until onSizeChanged runs, so any layout computed before the first size pass gives
   * zero-width columns.
   */
  private var TOTAL_WIDTH: Float = 0.toFloat()
  private var TOTAL_HEIGHT: Float = 0.toFloat()
  /**
   * Salary bounds feed only the two axis labels; bar heights come from people counts.
   */
  private var mMax: Float = 0f
  private var mMin: Float = 0f
  private var ROW_HEIGHT: Float = 0.toFloat()
  private var ICON_SIZE: Float = 0.toFloat()
  private var BOT_MARGIN: Float = 0.toFloat()
  private var TOP_MARGIN: Float = 0.toFloat()
  private var CLIP_HEIGHT: Float = 0.toFloat()
  /**
   * The width is split into size + 1 slots so that bar centres fall at step, 2·step, …; with a
   * width of 600 and 5 ranges the step is 100, centres run from 100 to 500, and bars are about
   * 90.9 wide.
   */
  private var HORIZONTAL_STEP: Float = 0.toFloat()
  private var BAR_WIDTH: Float = 0.toFloat()
  private var SQUARE_STROKE_WIDTH: Float = 0.toFloat()
  private var TOP_TEXT_MARGIN: Float = 0.toFloat()
  private var SIDES_TEXT_MARGIN: Float = 0.toFloat()
  private var BUBBLE_HEIGHT: Float = 0.toFloat()

  /**
   * Bars are the step divided by 1.1 and squares are the step divided by 3.
   */
  private val BAR_WIDTH_INVERSE_RATIO = 1.1f
  private val SQUARE_WIDTH_INVERSE_RATIO = 3f

  private val mBarPaint = Paint()
  private val mLinePaint = Paint()
  private val mSquarePaint = Paint()
  private val mVerticalLinePaint = Paint()
  private val mTextPaint = TextPaint()
  private var mBubbleTextPaint = TextPaint()
  private val mTouchedPaint = Paint()
  /**
   * Coordinates of the last ACTION_UP, used both to pick the column and as the bubble's fallback
   * anchor.
   */
  private var mTouchedPoint = PointF()

  private var mData: ArrayList<ChartData> = ArrayList()
  /**
   * Set by checkIfTouchedSomeBar and not cleared afterwards; drawBubble only reads it while
   * isTouched is true.
   */
  private var mCharDataTouched: ChartData? = null

  /**
   * The shorter constructors delegate down to this one, so init runs once for every constructor in
   * the chain; it only reassigns the same settings each time.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  constructor(context: Context) : this(context, null) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    init()
  }

  /**
   * getDimens must run before the paints are set up, because mSquarePaint's stroke width is read
   * from SQUARE_STROKE_WIDTH.
   */
  private fun init() {
    isFocusable = true
    isFocusableInTouchMode = true
    isClickable = true
    // The view listens to its own touches, so onTouch receives every event before the click
    // handling.
    setOnTouchListener(this)
    getDimens()

    mBarPaint.isAntiAlias = true
    mBarPaint.setColor(resources.getColor(R.color.salary_graph_yellow))

    mLinePaint.color = resources.getColor(R.color.salary_graph_yellow)
    mLinePaint.strokeWidth = 2f
    mLinePaint.isAntiAlias = true

    mSquarePaint.strokeWidth = SQUARE_STROKE_WIDTH
    mSquarePaint.style = Paint.Style.STROKE
    mSquarePaint.color = resources.getColor(R.color.salary_graph_yellow)
    mSquarePaint.isAntiAlias = true

    mVerticalLinePaint.color = resources.getColor(R.color.black_overlay)
    mVerticalLinePaint.strokeWidth = 1f

    mTextPaint.color = resources.getColor(R.color.black_overlay)
    mTextPaint.textSize = resources.getDimension(R.dimen.salary_bar_chart_bot_text_size)
    mTextPaint.isAntiAlias = true

    mTouchedPaint.color = resources.getColor(R.color.blue)
    mTouchedPaint.isAntiAlias = true

    mBubbleTextPaint.color = resources.getColor(R.color.white)
    mBubbleTextPaint.textSize = resources.getDimension(R.dimen.salary_bar_chart_bubble_text_size)
    mBubbleTextPaint.isAntiAlias = true
  }

  private fun getDimens() {
    ROW_HEIGHT = resources.getDimension(R.dimen.c_rating_bar_chart_row_height)
    ICON_SIZE = resources.getDimension(R.dimen.c_rating_bar_chart_icon_size)
    BOT_MARGIN = resources.getDimension(R.dimen.salary_bar_chart_bot_margin)
    TOP_MARGIN = resources.getDimension(R.dimen.salary_bar_chart_top_margin)
    CLIP_HEIGHT = resources.getDimension(R.dimen.salary_bar_chart_clip_height)
    SQUARE_STROKE_WIDTH = resources.getDimension(R.dimen.salary_bar_chart_square_stroke_width)
    TOP_TEXT_MARGIN = resources.getDimension(R.dimen.salary_bar_chart_top_text_margin)
    SIDES_TEXT_MARGIN = resources.getDimension(R.dimen.salary_bar_chart_sides_text_margin)
    BUBBLE_HEIGHT = resources.getDimension(R.dimen.salary_bar_chart_bubble_height)
  }

  /**
   * Clears any selection and rebuilds mData from the ranges. obtainStep uses the current width,
   * which is still zero before layout, and onDraw recomputes the step anyway.
   */
  fun setValues(ranges: List<CompanySalaryData.SalaryRangeData>) {
    mData.clear()
    isTouched = false
    for (range in ranges) {
      mData.add(ChartData(range.totalPeople, range.value, null, null))
    }
    mMax = getMaxSalary()
    mMin = getMinSalary()
    obtainStep()
    invalidate()
  }

  private fun obtainStep() {
    HORIZONTAL_STEP = TOTAL_WIDTH / (mData.size + 1)
    BAR_WIDTH = HORIZONTAL_STEP / BAR_WIDTH_INVERSE_RATIO
  }

  /**
   * Largest people count, or 0 for an empty list; the list is rescanned on every access, including
   * once per bar inside drawBars.
   */
  private val maxValue: Int
    get() {
      var ret = 0
      if (mData != null) {
        for ((valuePeople) in mData) {
          if (valuePeople > ret) {
            ret = valuePeople
          }
        }
      }
      return ret
    }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    TOTAL_WIDTH = w.toFloat()
    TOTAL_HEIGHT = h.toFloat()
  }

  /**
   * Scales the count to the height between the margins: with a height of 300, a top margin of 40
   * and a bottom margin of 20, the range is 240, so 30 out of a max of 60 gives 120. The division
   * is in floating point, so a max of zero yields NaN instead of throwing.
   */
  private fun getBarHeight(itemValue: Int): Float {
    return (TOTAL_HEIGHT - TOP_MARGIN - BOT_MARGIN) * itemValue / maxValue
  }

  /**
   * Turns a column centre into the bar's left edge.
   */
  private fun getNextPointToDrawBar(x: Float): Float = x - BAR_WIDTH / 2

  /**
   * The baseline is drawn first so bars cover it, and the bubble is drawn last so it sits on top.
   * The step is recomputed because the width may have changed since setValues and square style
   * narrows BAR_WIDTH.
   */
  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    if (mData != null) {
      obtainStep()
      drawBotLine(canvas)
      drawMin(canvas)
      drawMax(canvas)
      drawBars(canvas)
      drawBubble(canvas)
    }
  }

  private fun drawBars(canvas: Canvas?) {
    var currentX = 0f
    var hasDrewMax = false
    var lastRect: RectF? = null
    var lastValue: Int? = null
    for (data in mData) {
      val valuePeople = data.valuePeople
      currentX += HORIZONTAL_STEP
      val currentRect: RectF?
      if (SQUARES_STYLE_ENABLED) {
        // In square style, entries with the largest count are full bars; obtainStep restores the
        // normal BAR_WIDTH after an earlier square has narrowed it. Every other entry is an
        // outlined square a third of the step wide.
        if (maxValue == valuePeople) {
          obtainStep()
          currentRect = drawBar(canvas, valuePeople, getNextPointToDrawBar(currentX))
        } else {
          BAR_WIDTH = HORIZONTAL_STEP / SQUARE_WIDTH_INVERSE_RATIO
          currentRect = drawSquare(canvas, valuePeople, getNextPointToDrawBar(currentX))
        }

      } else {
        // Only the first entry with the largest count is yellow; later ties are drawn gray.
        if (maxValue == valuePeople && !hasDrewMax) {
          mBarPaint.color = resources.getColor(R.color.salary_graph_yellow)
          hasDrewMax = true
        } else {
          mBarPaint.color = resources.getColor(R.color.gray_salary_barchart)
        }
        currentRect = drawBar(canvas, valuePeople, getNextPointToDrawBar(currentX))
      }
      if (currentRect != null) {
        // The touch area spans the whole column height
        data.touchRect = RectF(currentRect.left, 0f, currentRect.right, currentRect.bottom)
        data.realRect = currentRect
      }
      // The connecting line needs the previous shape, so it starts from the second entry.
      if (lastRect != null) {
        drawBetweenLine(canvas, lastRect, currentRect, lastValue, valuePeople)
      }

      lastRect = currentRect
      lastValue = valuePeople
      if (currentRect != null) {
        drawVerticalLine(canvas, currentX, currentRect)
      }
    }
  }

  /**
   * The rectangle reaches CLIP_HEIGHT below the baseline and the clip cuts it at the baseline, so
   * only the top corners show as rounded. The touched paint is used when a selection is active and
   * the tap lies in this column.
   */
  private fun drawBar(canvas: Canvas?, value: Int, x: Float): RectF? {
    if (canvas == null) return null
    var barHeight = getBarHeight(value)
    // Clamped so that a negative height never inverts the rectangle.
    if (barHeight < 0) barHeight = 0f
    val rect = RectF(x, TOTAL_HEIGHT - barHeight - BOT_MARGIN, x + BAR_WIDTH, TOTAL_HEIGHT - BOT_MARGIN + CLIP_HEIGHT)
    canvas.apply {
      save()
      // Clip away the rounded bottom corners so the bar sits flat on the baseline
      clipRect(rect.left, rect.top, rect.right, rect.bottom - CLIP_HEIGHT)
      drawRoundRect(rect, 8f, 8f, if (isTouched && checkTouchPoint(rect)) mTouchedPaint else mBarPaint)
      restore()
    }
    return rect
  }

  /**
   * Tests the full column from y = 0 down to the rectangle's bottom, matching the touchRect built
   * in drawBars.
   */
  private fun checkTouchPoint(rect: RectF): Boolean {
    val tmpRect = RectF(rect.left, 0f, rect.right, rect.bottom)
    return tmpRect.contains(mTouchedPoint.x, mTouchedPoint.y)
  }

  /**
   * Draws a square of side BAR_WIDTH whose top sits where the bar's top would be. If the square
   * would cross the baseline, it uses the same extend-and-clip step as drawBar, widened by the
   * stroke width so the outline's sides are not cut. A count that gives a zero height yields a
   * flat rectangle on the baseline that is returned but not drawn.
   */
  private fun drawSquare(canvas: Canvas?, value: Int, x: Float): RectF? {
    if (canvas == null) return null
    val barHeight = getBarHeight(value)
    val rect: RectF
    val tooHigh: Boolean
    if (barHeight <= 0) {
      rect = RectF(x, TOTAL_HEIGHT - BOT_MARGIN, x + BAR_WIDTH, TOTAL_HEIGHT - BOT_MARGIN)
    } else {
      val top = TOTAL_HEIGHT - barHeight - BOT_MARGIN
      var bottom = top + BAR_WIDTH

      if (bottom > TOTAL_HEIGHT - BOT_MARGIN) {
        bottom = TOTAL_HEIGHT - BOT_MARGIN
        tooHigh = true
      } else {
        tooHigh = false
      }

      rect = RectF(x, top, x + BAR_WIDTH, bottom + if (tooHigh) CLIP_HEIGHT else 0f)
      canvas.apply {
        save()
        if (tooHigh) {
          clipRect(rect.left - SQUARE_STROKE_WIDTH, rect.top - SQUARE_STROKE_WIDTH, rect.right + SQUARE_STROKE_WIDTH, rect.bottom - CLIP_HEIGHT)
        }
        drawRoundRect(rect, 8f, 8f, mSquarePaint)
        restore()
      }
    }

    return rect
  }

  /**
   * Borrows mBarPaint, so drawBars has to set its colour again for each bar in the plain style.
   */
  private fun drawBotLine(canvas: Canvas?) {
    mBarPaint.color = resources.getColor(R.color.black_overlay)
    canvas?.drawLine(0f, TOTAL_HEIGHT - BOT_MARGIN, TOTAL_WIDTH, TOTAL_HEIGHT - BOT_MARGIN, mBarPaint)
  }

  /**
   * Each endpoint is the shape's inner edge. A flat shape gives its centre on the baseline, a
   * largest-count entry gives half a bar width below its top, and any other entry gives its
   * vertical middle.
   */
  private fun drawBetweenLine(canvas: Canvas?, lastRect: RectF?, currentRect: RectF?, lastValue: Int?, currentValue: Int) {
    if (PAINT_BETWEEN_LINES_ENABLED) {
      if (lastRect != null && currentRect != null) {
        val lastX: Float
        val lastY: Float
        val currentX: Float
        val currentY: Float

        if (lastRect.height() <= 0) {
          lastY = TOTAL_HEIGHT - BOT_MARGIN
          lastX = lastRect.left + BAR_WIDTH / 2
        } else {
          if (maxValue == lastValue) {
            lastY = lastRect.top + BAR_WIDTH / 2
          } else {
            lastY = lastRect.top + lastRect.height() / 2
          }
          lastX = lastRect.right
        }

        if (currentRect.height() <= 0) {
          currentY = TOTAL_HEIGHT - BOT_MARGIN
          currentX = currentRect.left + BAR_WIDTH / 2
        } else {
          if (maxValue == currentValue) {
            currentY = currentRect.top + BAR_WIDTH / 2
          } else {
            currentY = currentRect.top + currentRect.height() / 2
          }
          currentX = currentRect.left
        }

        canvas?.drawLine(lastX, lastY, currentX, currentY, mLinePaint)
      }
    }
  }

  /**
   * Runs from the baseline up to the shape's bottom; bars and clipped squares reach below the
   * baseline, so they are skipped.
   */
  private fun drawVerticalLine(canvas: Canvas?, x: Float, rect: RectF) {
    if (PAINT_VERTICAL_LINES) {
      if (rect.bottom > TOTAL_HEIGHT - BOT_MARGIN) {
        return
      }
      canvas?.drawLine(x, TOTAL_HEIGHT - BOT_MARGIN, x, rect.bottom, mVerticalLinePaint)
    }
  }

  private fun drawMin(canvas: Canvas?) {
    canvas?.drawText(min, SIDES_TEXT_MARGIN, TOTAL_HEIGHT - BOT_MARGIN + TOP_TEXT_MARGIN, mTextPaint)
  }

  /**
   * Right-aligned by subtracting the measured text width from the right margin.
   */
  private fun drawMax(canvas: Canvas?) {
    val text = max
    canvas?.drawText(text, TOTAL_WIDTH - SIDES_TEXT_MARGIN - mTextPaint.measureText(text), TOTAL_HEIGHT - BOT_MARGIN + TOP_TEXT_MARGIN, mTextPaint)
  }

  /**
   * Both labels pass the formatted amount through the same currency string resource.
   */
  private val min: String
    get() {
      return String.format(Locale.getDefault(), context.getString(R.string.currency_with_value), ValueFormatter.getFormattedInt(mMin))
    }

  private val max: String
    get() {
      return String.format(Locale.getDefault(), context.getString(R.string.currency_with_value), ValueFormatter.getFormattedInt(mMax))
    }

  /**
   * The bubble is anchored at the top-right corner of the selected shape and rises BUBBLE_HEIGHT
   * above it, with the tap point as a fallback anchor. Its width is the wider of the two text
   * lines plus SIDES_TEXT_MARGIN on each side.
   */
  private fun drawBubble(canvas: Canvas?) {
    if (!isTouched || canvas == null) return
    val x: Float = mCharDataTouched?.realRect?.right ?: mTouchedPoint.x
    var y: Float = mCharDataTouched?.realRect?.top ?: mTouchedPoint.y
    val rect: RectF
    val textX: Float
    val textY: Float
    val salaryValue = String.format(Locale.getDefault(), context.getString(R.string.currency_with_value), ValueFormatter.getFormattedInt(mCharDataTouched?.valueSalary))
    val text = String.format(Locale.getDefault(), context.getString(R.string.salary_monthly), salaryValue)
    val peopleValue = mCharDataTouched?.valuePeople
    val peopleText = String.format(Locale.getDefault(), context.getString(R.string.fonts_got), peopleValue)
    val textWidth = mBubbleTextPaint.measureText(text)
    val peopleWidth = mBubbleTextPaint.measureText(peopleText)
    val width = Math.max(textWidth, peopleWidth)
    val top = y - BUBBLE_HEIGHT
    val bottom: Float = y

    // Place the bubble to the left of the bar when it would overflow the right edge
    if (x + width + SIDES_TEXT_MARGIN * 2 > getWidth()) {
      val xRight: Float = mCharDataTouched?.realRect?.left ?: mTouchedPoint.x
      rect = RectF(xRight - (width + SIDES_TEXT_MARGIN * 2), top, xRight, bottom)
      textX = xRight - (width + SIDES_TEXT_MARGIN)
    } else {
      rect = RectF(x, top, x + (width + SIDES_TEXT_MARGIN * 2), bottom)
      textX = x + SIDES_TEXT_MARGIN
    }

    // Keeps the full bubble height while pinning it to the top edge.
    if (rect.top < 0) {
      rect.top = 0f
      rect.bottom = BUBBLE_HEIGHT
    }

    // The first line's baseline is taken from the bubble's vertical middle, shifted by the font's
    // ascent and descent.
    val mid = rect.bottom - BUBBLE_HEIGHT / 2
    val ascent = mBubbleTextPaint.ascent()
    val descent = mBubbleTextPaint.descent()
    textY = mid + (descent + ascent) / 2

    val rectPaint = Paint()
    rectPaint.color = resources.getColor(R.color.black_overlay)

    canvas.drawRoundRect(rect, 8f, 8f, rectPaint)

    canvas.drawText(text, textX, textY, mBubbleTextPaint)

    val bounds = Rect()

    mBubbleTextPaint.getTextBounds(text, 0, text.length, bounds)

    // The second line is placed one text-bounds height plus 10 pixels below the first line's
    // baseline.
    y = (textY + bounds.height()) + 10

    canvas.drawText(peopleText, textX, y, mBubbleTextPaint)
  }

  /**
   * Only ACTION_UP can select a column; any other action clears the selection and redraws, so the
   * bubble hides while the finger is down. Returning true consumes the event, so the rest of the
   * gesture keeps arriving here.
   */
  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    if (event != null && event.action == MotionEvent.ACTION_UP) {
      mTouchedPoint.x = event.x
      mTouchedPoint.y = event.y
      if (checkIfTouchedSomeBar()) {
        isTouched = true
        invalidate()
      } else {
        isTouched = false
      }
    } else {
      isTouched = false
      invalidate()
    }

    return true
  }

  /**
   * Picks the first entry whose column contains the tap and whose count is above zero; entries not
   * yet drawn have a null touchRect and never match.
   */
  private fun checkIfTouchedSomeBar(): Boolean {
    if (mData == null) return false
    mData.forEach {
      val touchedRect = it.touchRect
      if (touchedRect != null && touchedRect.contains(mTouchedPoint.x, mTouchedPoint.y) && it.valuePeople > 0) {
        mCharDataTouched = it
        return true
      }
    }
    return false
  }

  /**
   * Lets callers show or hide the bubble directly; when no entry has been selected, drawBubble
   * positions it at mTouchedPoint.
   */
  fun setTouched(b: Boolean) {
    isTouched = b
    invalidate()
    requestLayout()
  }

  /**
   * Starts at 0, so an empty list yields 0 and the result is never below 0.
   */
  private fun getMaxSalary(): Float {
    var ret = 0f
    mData.forEach {
      if (it.valueSalary > ret) {
        ret = it.valueSalary
      }
    }
    return ret
  }

  private fun getMinSalary(): Float {
    // Empty data yields 0; otherwise the search starts at Float.MAX_VALUE so that the first salary
    // always replaces it.
    var ret = if (mData.isEmpty()) 0f else Float.MAX_VALUE
    mData.forEach {
      if (it.valueSalary < ret) {
        ret = it.valueSalary
      }
    }
    return ret
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
  }

  override fun onFocusChanged(focusedGained: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focusedGained, direction, previouslyFocusedRect)
  }
}
