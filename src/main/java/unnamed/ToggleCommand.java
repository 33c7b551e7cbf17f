package unnamed;

final class ToggleCommand extends Button
{
  private final SoftKeyLabels softKeys;

  ToggleCommand( SoftKeyLabels softKeys, String label, int id)
  {
    super(label, id);
    this.softKeys = softKeys;
  }
  /**
   * Id 1 records the time, clears the pending and waiting flags, then confirms. Id 2 cancels.
   * Other ids only mark the event done.
   */
  public final void execute(Event event)
  {
    event.markDone();
    switch (getId()) {
    case 1:
      SoftKeyLabels.setLastActionTime(softKeys, System.currentTimeMillis());
      SoftKeyLabels.setPending(softKeys, false);
      SoftKeyLabels.setWaiting(softKeys, false);
      softKeys.confirm();
      break;
    case 2:
      event.markDone();
      softKeys.cancel();
      break;
    }
  }
}
