package unnamed;

import java.util.Vector;

/**
 * Refreshes weather, oil price and the current car's traffic data, each only when expired. Each
 * step catches its own failure, so the later steps still run.
 */
final class Dispatcher extends Thread {
  private final MainScreen app;

  Dispatcher(MainScreen paramHomeTab) {
    app = paramHomeTab;
  }
  public final void run() {
    if (WeatherStore.getInstance().isExpired()) {
      try {
        String str2 = ResourceManager.getInstance().getCity();
        Vector localVector;
        WeatherStore.getInstance().update(localVector = Event.getWeather(str2), str2);

        // The store is updated whatever the size. The panels are updated only when at least two
        // forecasts came back.
        if (localVector.size() > 1) {
          MainScreen.getWeatherPanel(app).showForecast((DayForecast)localVector.elementAt(0));

          MainScreen.getFuelPanel(app).showForecast((DayForecast)localVector.elementAt(1));
        }
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
    }

    if (PriceStore.getInstance().isExpired()) {
      try {
        String str1 = ResourceManager.getInstance().getCity();

        PriceReport localOilPriceInfo = Event.getOilPrice(str1);
        if (localOilPriceInfo != null) {
          PriceStore.getInstance().update(localOilPriceInfo, str1);
          MainScreen.getViolationPanel(app).showPrice(localOilPriceInfo);
        }

      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
      }
    }

    CarProfile localCar = CarManager.getInstance().getCurrentCar();
    if ((localCar != null) && (localCar.isExpired())) {
      try {
        ResultHolder localQueryResult = Event.queryTraffic(localCar);
        localCar.setEnabled(localQueryResult.isChecked());

        if (localQueryResult.isChecked()) {
          localCar.setItems(localQueryResult.getItems());
        } else {
          // On a failed check with a non-blank name, the car's items are cleared. With a blank
          // name, the car keeps its old items and they are copied into the result.
          if (!CommonUtils.isBlank(localQueryResult.getName()))
          {
            localCar.setItems(new Vector()); } else {
            localQueryResult.setItems(localCar.getItems());
          }

          localCar.setComment(localQueryResult.getName());
        }

        // The session is saved before LaunchTask is posted.
        CarManager.getInstance().save();

        DeviceInfo.getInstance().invokeLater(new LaunchTask(this));
      } catch (Exception localException3) {
        localException3.printStackTrace();
      }
    }
  }

  static MainScreen getApp(Dispatcher dispatcher) {
    return dispatcher.app;
  }
}
