// Stand-in for the push-notification service's action: how a notification was opened.
package push;

public class PushAction {
    public enum ActionType { Opened, ActionTaken }

    public final ActionType type;
    public final String actionId;

    public PushAction(ActionType type, String actionId) {
        this.type = type;
        this.actionId = actionId;
    }
}
