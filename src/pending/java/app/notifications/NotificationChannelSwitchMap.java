package app.notifications;

// Maps the channel constants to the case numbers of a switch over them
public final class NotificationChannelSwitchMap {
    /**
     * Sized by the number of constants; any constant not set below stays 0, which the switch
     * treats as its default case.
     */
    public static final int[] $SwitchMap$s9$b_2 = new int[s9.b_2.values().length];

    static {
        $SwitchMap$s9$b_2[s9.b_2.NOTIFICATION.ordinal()] = 1;
        $SwitchMap$s9$b_2[s9.b_2.IAM.ordinal()] = 2;
    }
}
