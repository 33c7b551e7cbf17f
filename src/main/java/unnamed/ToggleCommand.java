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
   * Id 1 records the time, clears the pending and waiting flags, then opens the text for
   * editing. Id 2 deletes the last character. Other ids only cancel the event.
   */
  public final void execute(Event event)
  {
    event.cancel();
    switch (getId()) {
    case 1:
      SoftKeyLabels.setLastActionTime(softKeys, System.currentTimeMillis());
      SoftKeyLabels.setPending(softKeys, false);
      SoftKeyLabels.setWaiting(softKeys, false);
      softKeys.editText();
      break;
    case 2:
      event.cancel();
      softKeys.deleteLastChar();
      break;
    }
  }
}
