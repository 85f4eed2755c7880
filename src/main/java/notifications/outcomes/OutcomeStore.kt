/*
 * Contract for persisting outcome data: it saves, lists and removes outcome events, saves
 * unattributed events, keeps a set of notification ids and single attributes, and filters
 * influence entries by channel id. The last parameter of saveOutcome may be null.
 */
package notifications.outcomes

import com.onesignal.OneSignalApiResponseHandler as m3_2
import com.onesignal.influence.domain.OSInfluence as ChannelEntry
import com.onesignal.outcomes.domain.OSOutcomeEventParams as OutcomeEvent

interface OutcomeStore {
    fun saveOutcome(name: String, value: Int, tag: OutcomeEvent, params: m3_2?)

    fun saveOutcomeEvent(event: OutcomeEvent)
    fun saveUnattributedEvent(event: OutcomeEvent)
    fun filterEventsForChannel(channelId: String, events: List<ChannelEntry>): List<ChannelEntry>

    fun getOutcomeEvents(): List<OutcomeEvent>

    fun removeOutcomeEvent(event: OutcomeEvent)

    fun saveNotificationIds(ids: Set<String>)

    fun getStoredNotificationIds(): Set<String>

    fun saveAttribute(id: String, value: String)
}
