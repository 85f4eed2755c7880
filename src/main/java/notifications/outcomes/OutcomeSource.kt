/*
 * Holds an outcome's optional direct and indirect source bodies, both of which toString prints.
 */
package notifications.outcomes

import com.onesignal.outcomes.domain.OSOutcomeSourceBody as OutcomeBody

class OutcomeSource(var directBody: OutcomeBody?, var indirectBody: OutcomeBody?) {
    override fun toString(): String = "OSOutcomeSource{directBody=$directBody, indirectBody=$indirectBody}"
}
