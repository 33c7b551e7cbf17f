/*
 * Shows a scaled form dialog announcing the app on other platforms; the screen argument is not
 * kept.
 */
package unnamed;

final class NoticeTask implements Runnable {
  NoticeTask(MainScreen screen) {
  }
  public final void run() {
    CommonUtils.showScaledFormDialog("\n司机秘书Symbian版本，Android版本，iPhone版本同步推出，敬请关注！", null, 0.5D);
  }
}
