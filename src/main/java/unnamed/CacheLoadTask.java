package unnamed;

import java.io.IOException;

final class CacheLoadTask extends WorkTask {
  private final MainScreen owner;

  CacheLoadTask(MainScreen paramHomeTab) {
    owner = paramHomeTab;
  }
  /**
   * Fetches the oil price for the stored city. sleepAtLeast gets the start time taken before the
   * fetch, together with 1000 ms.
   */
  public final void execute(LoadingScreen paramLoadingScreen)
    throws IOException
  {
    long l = System.currentTimeMillis();

    String str2 = ResourceManager.getInstance().getCity();
    String str1;

    PriceReport localOilPriceInfo = Event.getOilPrice(str1 = str2);

    MainScreen.sleepAtLeast(l, 1000L);

    // A null result leaves the stored price and the panel unchanged.
    if (localOilPriceInfo != null) {
      PriceStore.getInstance().update(localOilPriceInfo, str1);
      MainScreen.getViolationPanel(owner).showPrice(localOilPriceInfo);
    }
  }
}
