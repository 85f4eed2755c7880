package app.notifications;

import com.onesignal.influence.domain.OSInfluenceChannel;

// Maps the channel constants to the case numbers of a switch over them
public final class NotificationChannelSwitchMap {
    /**
     * Sized by the number of constants; any constant not set below stays 0, which the switch
     * treats as its default case.
     */
    public static final int[] $SwitchMap$s9$b_2 = new int[OSInfluenceChannel.values().length];

    static {
        $SwitchMap$s9$b_2[OSInfluenceChannel.NOTIFICATION.ordinal()] = 1;
        $SwitchMap$s9$b_2[OSInfluenceChannel.IAM.ordinal()] = 2;
    }
}
