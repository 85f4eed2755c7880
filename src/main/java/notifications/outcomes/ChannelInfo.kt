/*
 * Pairs a push channel with an optional channel id.
 */
package notifications.outcomes

import push.PushChannel

class ChannelInfo(
    val channelId: String?,
    val channel: PushChannel
)
