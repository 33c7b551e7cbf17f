/*
 * Shows a scaled form dialog saying that update checks run once a week and use little data.
 */
package unnamed;

final class UpdateCheckTask implements Runnable {
  UpdateCheckTask(MainScreen screen) {
  }
  public final void run() {
    CommonUtils.showScaledFormDialog("\n司机秘书每周进行1次更新检查，以确保您享受到最新最好的服务。每次更新流量小于0.1K，感谢您的支持！", null, 0.5D);
  }
}
