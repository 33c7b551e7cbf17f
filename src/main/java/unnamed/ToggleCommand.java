package unnamed;

final class ToggleCommand extends Button
{
  private final SoftKeyLabels form;

  ToggleCommand( SoftKeyLabels paramExitForm, String paramString, int paramInt)
  {
    super(paramString, paramInt);
    form = paramExitForm;
  }
  /**
   * Id 1 records the time, clears the pending and waiting flags, then confirms. Id 2 cancels.
   * Other ids only mark the event done.
   */
  public final void execute(Event paramEvent)
  {
    paramEvent.markDone();
    switch (getId()) {
    case 1:
      SoftKeyLabels.setLastActionTime(form, System.currentTimeMillis());
      SoftKeyLabels.setPending(form, false);
      SoftKeyLabels.setWaiting(form, false);
      form.confirm();
      break;
    case 2:
      paramEvent.markDone();
      form.cancel();
      break;
    }
  }
}
