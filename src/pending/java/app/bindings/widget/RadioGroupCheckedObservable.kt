package app.bindings.widget

import android.widget.RadioGroup
import e7.e_2
import na.o_2
import oa.a_2

internal class RadioGroupCheckedObservable(
    private val radioGroup: RadioGroup,
) : gb.a_2<Int>() {

    override fun A(): Int = radioGroup.checkedRadioButtonId

    override fun B(observer: o_2<in Int>) {
        if (!e_2.r(observer)) {
            return
        }
        val listener = RadioGroupCheckedListener(radioGroup, observer)
        // A RadioGroup holds one checked-change listener, so a new subscription replaces the
        // previous one.
        radioGroup.setOnCheckedChangeListener(listener)
        observer.c(listener)
    }

    class RadioGroupCheckedListener(
        private val radioGroup: RadioGroup,
        private val observer: o_2<in Int>,
    ) : a_2(), RadioGroup.OnCheckedChangeListener {

        /**
         * Starting at -1 means a cleared selection before any check isn't emitted, and the same id
         * is never emitted twice in a row.
         */
        private var lastCheckedId = -1

        override fun d() {
            radioGroup.setOnCheckedChangeListener(null)
        }

        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            if (!c() && checkedId != lastCheckedId) {
                lastCheckedId = checkedId
                observer.e(checkedId)
            }
        }
    }
}
