package unnamed;

final class CarScreenListener
implements CallbackListener {
    private final CityPickerScreen owner;

    CarScreenListener(CityPickerScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        // Any event from the list takes the selected row.
        CityPickerScreen.takeSelected(this.owner);
    }
}
