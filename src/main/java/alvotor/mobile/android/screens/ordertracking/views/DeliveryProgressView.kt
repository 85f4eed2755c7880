/*
 * Shows order progress as a horizontal ProgressBar with a row of step views chained across it: a
 * leading indicator, one step per restaurant and a closing flag. bind passes a ViewState to
 * setProgress, which first sets numRests to rebuild the middle steps and then maps the State to
 * currentIndex. Both setters run updateProgress, which enables the steps reached so far and
 * converts the stage into a bar percentage. numRests must change before currentIndex, because the
 * valid index range grows with the restaurant count.
 */
package alvotor.mobile.android.screens.ordertracking.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import kotlin.math.roundToInt
import app.ordertracking.dp
import app.ordertracking.ProgressIndicatorView
import app.ordertracking.ProgressStepView
import alvotor.mobile.android.R

class DeliveryProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    data class ViewState(
        val restaurants: List<Restaurant>,
        val state: State
    ) {
        /**
         * A drawable resource id that numRests reads when it builds this restaurant's step.
         */
        data class Restaurant(val icon: Int = R.drawable.icon_restaurant)
    }

    /**
     * setProgress maps each state to a currentIndex: Preparing 1, Confirmed 2, InTransit stepIndex
     * + 3, Arriving totalIndices - 2 and Delivered totalIndices - 1.
     */
    sealed class State {
        object Preparing : State()
        object Confirmed : State()
        class InTransit(val stepIndex: Int) : State()
        object Arriving : State()
        object Delivered : State()
    }

    /* View components */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        .apply {
            // Spans the width with 35dp side margins and is centred vertically; the starting value
            // of 50 is overwritten when init sets currentIndex to 1.
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                marginStart = 35.dp
                marginEnd = 35.dp
                topMargin = 30.dp
                bottomMargin = 30.dp
            }

            progress = 50
        }
    /**
     * The last list passed to setProgress; numRests reads icons from it by position, so it must be
     * assigned before numRests.
     */
    private var restaurants = listOf<ViewState.Restaurant>()
    private val progressIndicator = ProgressIndicatorView(context)

    /**
     * A changed count removes every step between the indicator and the flag, then inserts one
     * fresh step per restaurant just before the flag; going from 2 to 3 drops both middle steps
     * and adds three. Negative values are ignored, and an unchanged value does nothing.
     */
    private var numRests: Int = 0
        set(numRests) {
            if (numRests < 0)
                return
            if (field != numRests) {
                // slice copies the middle range, so removing from steps during the loop is
                // allowed; with only the indicator and the flag, the range 1..0 is empty.
                steps.slice(1..steps.size - 2).forEach {
                    removeView(it)
                    steps.remove(it)
                }
            }
            val numRestsChanged = field != numRests
            field = numRests
            if (numRestsChanged) {
                if (numRests > 0) {
                    (1..numRests)
                        .map { restaurants[it - 1].icon }
                        .forEach {
                            val step = ProgressStepView(
                                context,
                                context.getDrawable(it)
                            )
                            steps.add(steps.size - 1, step)
                            addView(step)
                        }
                }
                updateProgress()
                updateStepLayout()
                invalidate()
            }
        }

    /**
     * Declared after progressIndicator so that the reference is already initialised. The list
     * never holds fewer than the indicator and the flag, which updateStepLayout relies on when it
     * reads neighbours.
     */
    private val steps = mutableListOf(
        progressIndicator,
        ProgressStepView(
            context,
            context.getDrawable(R.drawable.ic_flag_active)
        )
    )
    private val numPoints
        get() =
            numRests + 2

    /**
     * With 1 restaurant this gives 6, so indices 0 through 5 are valid.
     */
    private val totalIndices
        get() =
            numPoints + 3

    /**
     * Stage shown: 1 preparing, 2 confirmed, 3 and up in transit, totalIndices - 2 arriving,
     * totalIndices - 1 delivered. Anything past that resets to 0 with every step disabled.
     */
    var currentIndex: Int = 0
        set(level) {
            // An index past the last stage, such as InTransit with a large stepIndex, is stored as
            // 0 with every step disabled; updateProgress is skipped when the stored value equals
            // the previous one.
            val prevLevel = field
            field = level

            if (field > totalIndices - 1) {
                field = 0
                steps.forEach {
                    it.isEnabled = false
                }
            }
            if (field != prevLevel) {
                updateProgress()
                invalidate()
            }
        }

    init {
        addView(progressBar)
        addView(progressIndicator)
        addView(steps[1])
        updateStepLayout()

        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        // Moves from the field's 0 to stage 1, which runs updateProgress and shows the preparing
        // state.
        currentIndex =
            1
    }

    fun updateProgress() {
        // Never zero, since numPoints is at least 2, so the division below is defined.
        val maxLevel =
            2 * (numPoints - 1)  // Two dashes for every gap between points.
        steps.forEach {
            it.isEnabled = false
        }

        // With 1 restaurant (maxLevel 4, totalIndices 6), index 1 gives 0%, 2 gives 1 dash or 25%,
        // 3 enables steps 0 and 1 for 50%, 4 enables all but the flag for 75%, and 5 enables
        // everything for 100%. With no restaurants, the range 3..2 is empty, so index 3 lands on
        // the arriving branch.
        val levelAsDashes = when (currentIndex) {
            0 -> 0
            1 -> {
                steps[0].isEnabled = true
                0
            }
            2 -> {
                steps[0].isEnabled = true
                currentIndex - 1
            }
            in 3..totalIndices - 3 -> {
                val deliverySteps = (currentIndex - 2)
                steps.forEachIndexed { index, it ->
                    if (index < currentIndex - 1) {
                        it.isEnabled = true
                    }
                }
                deliverySteps * 2
            }
            totalIndices - 2 -> { // arriving
                steps.forEachIndexed { index, it ->
                    if (index < steps.size - 1) {
                        it.isEnabled = true
                    }
                }
                (currentIndex + numRests - 2)
            }
            totalIndices - 1 -> {
                steps.forEach {
                    it.isEnabled = true
                }
                maxLevel
            }
            else -> 0
        }

        progressBar.progress = (levelAsDashes.toFloat().div(maxLevel) * 100f).roundToInt()
    }

    fun setProgress(progress: ViewState) {
        val restaurantsChanged = this.restaurants != progress.restaurants
        this.restaurants =
            progress.restaurants
        // A new list of the same size would leave numRests unchanged and keep the old icons, so
        // the count is dropped to 0 first to force a rebuild.
        if (restaurantsChanged && numRests == restaurants.size)
            numRests = 0
        numRests =
            restaurants.size

        // Set after numRests because totalIndices, used here and in the setter's range check,
        // depends on the restaurant count.
        currentIndex =
            when (val progState = progress.state) {
                State.Preparing ->
                    1

                State.Confirmed ->
                    2

                is State.InTransit ->
                    progState.stepIndex + 3

                State.Arriving ->
                    totalIndices - 2

                State.Delivered ->
                    totalIndices - 1
            }
    }

    /**
     * Gives each step zero width so that its size comes from its constraints, centres it
     * vertically and links it to its neighbours in a spread-inside horizontal chain whose ends
     * attach to the parent.
     */
    fun updateStepLayout() {
        steps.forEachIndexed { index, view ->
            view.layoutParams = ConstraintLayout.LayoutParams(
                0, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID

                when (index) {
                    0 -> {  // head of the horizontal chain
                        horizontalChainStyle = CHAIN_SPREAD_INSIDE
                        leftToLeft = PARENT_ID
                        rightToLeft = steps[index + 1].id
                        marginEnd = 10.dp
                    }

                    steps.size - 1 -> { // flag
                        leftToRight = steps[index - 1].id
                        rightToRight = PARENT_ID
                        marginEnd = 10.dp
                    }

                    else -> {
                        leftToRight = steps[index - 1].id
                        rightToLeft = steps[index + 1].id
                    }
                }
            }
        }
        // Keeps the indicator drawn above the other steps and the bar.
        progressIndicator.bringToFront()

    }

    fun bind(progress: ViewState) {
        setProgress(progress)
    }
}
