/*
 * Runs as a background thread that refreshes expired cached data in three independent steps:
 * weather forecasts, then oil price, then the current car's traffic check. Each step fetches for
 * the configured city or car, stores the result and updates MainScreen panels. Each step catches
 * and prints its own exceptions, so one failure does not skip the later steps. After a traffic
 * check it saves the cars and posts a LaunchTask through DeviceInfo.invokeLater.
 */
package unnamed;

import java.util.Vector;

final class Dispatcher extends Thread {
  private final MainScreen app;

  Dispatcher(MainScreen screen) {
    app = screen;
  }
  public final void run() {
    if (WeatherStore.getInstance().isExpired()) {
      try {
        String city = ResourceManager.getInstance().getCity();
        Vector forecasts = Event.getWeather(city);
        WeatherStore.getInstance().update(forecasts, city);

        // Both panels need an entry, so a result with only one day is stored but not shown.
        if (forecasts.size() > 1) {
          MainScreen.getTodayPanel(app).showForecast((DayForecast)forecasts.elementAt(0));

          MainScreen.getTomorrowPanel(app).showForecast((DayForecast)forecasts.elementAt(1));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    if (PriceStore.getInstance().isExpired()) {
      try {
        String city = ResourceManager.getInstance().getCity();

        PriceReport report = Event.getOilPrice(city);
        if (report != null) {
          PriceStore.getInstance().update(report, city);
          MainScreen.getOilPanel(app).showPrice(report);
        }

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    CarProfile car = CarManager.getInstance().getCurrentCar();
    if (car != null && car.isExpired()) {
      try {
        ResultHolder result = Event.queryTraffic(car);
        car.setChecked(result.isChecked());

        if (result.isChecked()) {
          car.setItems(result.getItems());
        } else {
          // On a failed check with a non-blank message, the car's items are cleared. With a blank
          // message, the car keeps its old items and they are copied into the result.
          if (!CommonUtils.isBlank(result.getMessage())) {
            car.setItems(new Vector());
          } else {
            result.setItems(car.getItems());
          }

          car.setMessage(result.getMessage());
        }

        // Saved whether the check passed or failed, so the stored items and message reflect this
        // check.
        CarManager.getInstance().save();

        DeviceInfo.getInstance().invokeLater(new LaunchTask(this));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Static accessor that gives code holding a dispatcher the screen it was built with.
   */
  static MainScreen getApp(Dispatcher dispatcher) {
    return dispatcher.app;
  }
}
