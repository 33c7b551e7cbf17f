/*
 * Fetches the oil price for the configured city while a loading screen is shown, then calls
 * MainScreen.sleepAtLeast with the recorded start time and 1000 ms. A non-null report is stored
 * for that city and shown on the owner's oil panel; a null report changes nothing.
 */
package unnamed;

import java.io.IOException;

final class CacheLoadTask extends WorkTask {
  private final MainScreen owner;

  CacheLoadTask(MainScreen screen) {
    owner = screen;
  }
  public final void execute(LoadingScreen loading)
    throws IOException
  {
    long startTime = System.currentTimeMillis();

    String city = ResourceManager.getInstance().getCity();

    PriceReport report = Event.getOilPrice(city);

    MainScreen.sleepAtLeast(startTime, 1000L);

    if (report != null) {
      PriceStore.getInstance().update(report, city);
      MainScreen.getOilPanel(owner).showPrice(report);
    }
  }
}
