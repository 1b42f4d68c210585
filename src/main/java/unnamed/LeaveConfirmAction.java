/*
 * Confirmation callback that sends the leave request for the room held by the wrapped LeaveAction.
 */
package unnamed;

final class LeaveConfirmAction implements Action {
   private LeaveAction leaveAction;

   LeaveConfirmAction(LeaveAction leaveAction) {
      this.leaveAction = leaveAction;
   }

   public final void perform() {
      LeaveAction action;
      RoomScreen.requestLeave((action = this.leaveAction).room);
   }
}
