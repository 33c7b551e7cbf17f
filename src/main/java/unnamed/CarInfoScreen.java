/*
 * Edits the current car's profile. The constructor takes starting values from CarManager's current
 * car, or defaults when there is none, and builds a header with the image button and model label
 * above a column holding the office row and the plate row. rebuildFields appends engine, frame and
 * owner rows as the validation rule for the current city asks. The picker screens opened in
 * onEvent report back through listener objects that use the static setters and accessors, then
 * call rebuildFieldsOf. On save, handleCommand checks the inputs, writes them to the profile and
 * saves it, then either runs a reload task behind a loading screen or goes back.
 */
package unnamed;

public final class CarInfoScreen extends Form implements CallbackListener {
    private MenuButton carImageButton;
    private FormPanel carModelField;
    private MenuButton officeButton;
    private MenuButton provinceButton;
    private TextPanel plateNumberField;
    private TextPanel engineNumberField;
    private TextPanel frameNumberField;
    private TextPanel ownerNameField;
    private Container platePanel;
    /**
     * engineRow, frameRow and ownerRow stay null while the current rule does not ask for that
     * field; showRequiredFields reads visibility from this null state.
     */
    private Container officeRow;
    private Container plateRow;
    private Container engineRow;
    private Container frameRow;
    private Container ownerRow;
    private Container fieldsPanel;
    /**
     * Rule looked up from cityName, or null when none matches; handleCommand reads it, so it only
     * follows city changes after rebuildFields runs.
     */
    private ValidationRule validationRule;
    /**
     * Working values for the form; the pickers replace the model, city and province through the
     * static setters, while engine, frame and owner keep their loaded values until save reads the
     * fields.
     */
    private String carModel = "";
    private String cityName = "";
    private String provinceName = "";
    private String plateNumber = "";
    private String engineNumber = "";
    private String frameNumber = "";
    private String ownerName = "";

    public CarInfoScreen(Screen parent) {
        super("\u8f66\u8f86\u4fe1\u606f", parent);
        this.setLayout(new BorderLayout());
        // A null current car means the form creates a new profile on save.
        CarProfile carProfile = CarManager.getInstance().getCurrentCar();
        CarSource carSource = CommonUtils.loadTheme().getImage("default_car.png");
        if (carProfile != null) {
            this.carModel = carProfile.getSeries();
            this.cityName = carProfile.getLocation();
            this.provinceName = carProfile.getPlateRegion();
            this.plateNumber = carProfile.getPlateNumber();
            this.engineNumber = carProfile.getEngineNumber();
            this.frameNumber = carProfile.getFrameNumber();
            this.ownerName = carProfile.getOwnerName();
        } else {
            // The placeholder model text is rejected by handleCommand, so a new car cannot be
            // saved until a model is picked.
            this.carModel = "\u8bf7\u9009\u62e9\u8f66\u578b";
            this.cityName = "\u5317\u4eac";
            this.provinceName = "\u4eac";
        }
        MenuButton menuButton = new MenuButton(carSource);
        menuButton.setAlignment(4);
        menuButton.setWidth(100);
        menuButton.addListener(this);
        CommonUtils.setAllMargin(menuButton, 0, 4);
        CommonUtils.setAllMargin(menuButton, 2, 4);
        this.carImageButton = menuButton;
        this.carModelField = new FormPanel(this.carModel);
        CommonUtils.setAllColor(this.carModelField, 0x6BC4);
        CommonUtils.setAllMargin(this.carModelField, 0, 16);
        // The office and province buttons show the chosen city and province as their labels and
        // report clicks to onEvent.
        this.officeButton = this.createButton(this.cityName);
        this.provinceButton = this.createButton(this.provinceName);
        this.plateNumberField = new TextPanel(this.plateNumber);
        this.engineNumberField = new TextPanel(this.engineNumber);
        this.frameNumberField = new TextPanel(this.frameNumber);
        this.ownerNameField = new TextPanel(this.ownerName);
        // Limits plate input to 6 characters, the same count handleCommand requires after
        // trimming.
        this.plateNumberField.setMaxLength(6);
        CommonUtils.setAllPadding(this.plateNumberField, 1, 5);
        CommonUtils.setAllPadding(this.engineNumberField, 1, 5);
        CommonUtils.setAllPadding(this.frameNumberField, 1, 5);
        CommonUtils.setAllPadding(this.ownerNameField, 1, 5);
        this.plateNumberField.setEnabled(true);
        this.engineNumberField.setEnabled(true);
        this.plateNumberField.setEnabled(true);
        this.frameNumberField.setEnabled(true);
        // The optional fields start hidden; showRequiredFields shows only those that have a row
        // under the current rule.
        this.ownerNameField.setVisible(false);
        this.engineNumberField.setVisible(false);
        this.frameNumberField.setVisible(false);
        this.ownerNameField.setVisible(false);
        this.plateNumberField.setFocusable(true);
        this.engineNumberField.setFocusable(true);
        this.frameNumberField.setFocusable(true);
        this.ownerNameField.setFocusable(true);
        Container headerPanel = new Container(new LinearLayout(1));
        CommonUtils.setAllMargin(this.carImageButton, 1, 10);
        headerPanel.addItem(this.carImageButton);
        Container modelPanel = new Container(new ColumnLayout(4));
        modelPanel.addItem(this.carModelField);
        headerPanel.addItem(modelPanel);
        CommonUtils.setAllPadding(modelPanel, 0, 5);
        CommonUtils.setAllMargin(modelPanel, 1, 10);
        // The office and plate rows are added here, so the optional rows that rebuildFields
        // appends always come after them.
        this.fieldsPanel = new Container(new LinearLayout(2));
        this.officeRow = CarInfoScreen.createLabeledRow("\u4ea4 \u7ba1 \u5c40", this.officeButton);
        this.platePanel = new Container(new BorderLayout());
        this.provinceButton.setWidth(45);
        CommonUtils.setAllMargin(this.plateNumberField, 1, 5);
        this.platePanel.add("West", this.provinceButton);
        this.platePanel.add("Center", this.plateNumberField);
        this.fieldsPanel.addItem(this.officeRow);
        this.plateRow = CarInfoScreen.createLabeledRow("\u8f66 \u724c \u53f7", this.platePanel);
        this.fieldsPanel.addItem(this.plateRow);
        this.add("North", headerPanel);
        this.add("Center", this.fieldsPanel);
        this.addCommand(new Button("\u4fdd\u5b58", 1));
        this.addCommand(new Button("\u8fd4\u56de", 2));
        // Has to run last, because it appends to fieldsPanel and reads cityName, both set above.
        this.rebuildFields();
    }

    /**
     * Removes any earlier optional rows before adding new ones, so the method can run again after
     * each city change without duplicating rows. For example, with a rule of engine length 6,
     * frame length 0 and no owner, only the engine row is added, and its field carries 6 under
     * _LENGTH_.
     */
    private void rebuildFields() {
        if (this.engineRow != null) {
            this.engineRow.clear();
            this.fieldsPanel.removeItem(this.engineRow);
            this.engineRow = null;
        }
        if (this.frameRow != null) {
            this.frameRow.clear();
            this.fieldsPanel.removeItem(this.frameRow);
            this.frameRow = null;
        }
        if (this.ownerRow != null) {
            this.ownerRow.clear();
            this.fieldsPanel.removeItem(this.ownerRow);
            this.ownerRow = null;
        }
        // A null rule adds none of the three rows, so a save then checks only the model and the
        // plate.
        this.validationRule = TextDataLoader.getValidationRule(this.cityName);
        if (this.validationRule != null) {
            if (this.validationRule.getEngineLength() > 0) {
                this.engineRow = CarInfoScreen.createLabeledRow("\u53d1\u52a8\u673a\u53f7", this.engineNumberField);
                this.engineNumberField.setProperty("_LENGTH_", new Integer(this.validationRule.getEngineLength()));
                this.fieldsPanel.addItem(this.engineRow);
            }
            if (this.validationRule.getFrameLength() > 0) {
                this.frameRow = CarInfoScreen.createLabeledRow("\u8f66 \u67b6 \u53f7", this.frameNumberField);
                this.frameNumberField.setProperty("_LENGTH_", new Integer(this.validationRule.getFrameLength()));
                this.fieldsPanel.addItem(this.frameRow);
            }
            if (this.validationRule.isOwnerRequired()) {
                this.ownerRow = CarInfoScreen.createLabeledRow("\u8f66\u4e3b\u59d3\u540d", this.ownerNameField);
                this.fieldsPanel.addItem(this.ownerRow);
            }
        }
        this.showRequiredFields();
    }

    /**
     * Shows the fields the rule asks for and lays the form out again.
     */
    private void showRequiredFields() {
        // Because visibility follows the rows, a field whose row was removed is also hidden.
        this.engineNumberField.setVisible(this.engineRow != null);
        this.frameNumberField.setVisible(this.frameRow != null);
        this.ownerNameField.setVisible(this.ownerRow != null);
        this.refresh();
    }

    @Override
    protected final void handleCommand(Button command) {
        if (command.getId() == 2) {
            this.parentScreen.back();
        } else if (command.getId() == 1) {
            String message = null;
            boolean reload = false;
            String plate = this.plateNumberField.getText();
            // Fields that the rule does not ask for keep their loaded values instead of taking
            // text from hidden fields.
            String engine = this.engineNumber;
            String frame = this.frameNumber;
            String owner = this.ownerName;
            // A blank model and the placeholder text both count as no model chosen.
            if (CommonUtils.isBlank(this.carModel) || "\u8bf7\u9009\u62e9\u8f66\u578b".equals(this.carModel)) {
                message = "\u8f66\u578b\u4e0d\u80fd\u4e3a\u7a7a\uff01";
            } else if (plate.trim().length() != 6) {
                message = "\u8f66\u724c\u53f7\u5fc5\u987b\u8f93\u5165\u516d\u4f4d\uff01";
            } else if (this.validationRule != null) {
                if (this.validationRule.getEngineLength() > 0) {
                    engine = this.engineNumberField.getText().trim();
                    if (CommonUtils.isBlank(engine)) {
                        message = "\u53d1\u52a8\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01";
                    } else if (this.validationRule.getEngineLength() != 8 && engine.length() != this.validationRule.getEngineLength()) {
                        message = new StringBuffer().append("\u8bf7\u8f93\u5165").append(this.validationRule.getEngineLength()).append("\u4f4d\u53d1\u52a8\u673a\u53f7\uff01").toString();
                    }
                }
                // Each later check runs only while no message is set, so one alert reports one
                // problem.
                if (message == null && this.validationRule.getFrameLength() > 0) {
                    frame = this.frameNumberField.getText().trim();
                    if (CommonUtils.isBlank(frame)) {
                        message = "\u8f66\u67b6\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01";
                    } else if (this.validationRule.getFrameLength() != 8 && frame.length() != this.validationRule.getFrameLength()) {
                        message = new StringBuffer().append("\u8bf7\u8f93\u5165").append(this.validationRule.getFrameLength()).append("\u4f4d\u8f66\u67b6\u53f7\uff01").toString();
                    }
                }
                if (message == null && this.validationRule.isOwnerRequired()) {
                    owner = this.ownerNameField.getText().trim();
                    if (CommonUtils.isBlank(owner)) {
                        message = "\u8bf7\u8f93\u5165\u8f66\u4e3b\u59d3\u540d\uff01";
                    }
                }
            }
            if (message != null) {
                CommonUtils.showAlert(message);
                return;
            }
            // When there is no current car, a new profile becomes the current car before the
            // values are written, and isNewCar tells ReloadTask so.
            boolean isNewCar = false;
            CarProfile carProfile = CarManager.getInstance().getCurrentCar();
            if (carProfile == null) {
                carProfile = new CarProfile();
                CarManager.getInstance().setCurrentCar(carProfile);
                isNewCar = true;
            }
            // A change of city, plate or province triggers a reload. A change to the model,
            // engine, frame or owner alone only saves and returns.
            if (!this.cityName.equals(carProfile.getLocation()) || !plate.equals(carProfile.getPlateNumber()) || !this.provinceName.equals(carProfile.getPlateRegion())) {
                reload = true;
            }
            carProfile.setLocation(this.cityName);
            carProfile.setPlateRegion(this.provinceName);
            carProfile.setSeries(this.carModel);
            carProfile.setPlateNumber(plate);
            carProfile.setEngineNumber(engine);
            carProfile.setFrameNumber(frame);
            carProfile.setOwnerName(owner);
            // The profile is saved on both branches, before the reload or the return.
            CarManager.getInstance().save();
            if (reload) {
                LoadingScreen progressDialog = new LoadingScreen(new ReloadTask(this, isNewCar), "\u6b63\u5728\u5237\u65b0\u8fdd\u7ae0\u6570\u636e\uff0c\u8bf7\u7a0d\u4faf...");
                // The loading screen cannot be cancelled, and it returns to this form's parent
                // screen.
                progressDialog.setCancelable(false);
                progressDialog.setParentScreen(this.parentScreen);
                progressDialog.open();
            } else {
                this.parentScreen.back();
            }
        }
    }

    /**
     * Builds a horizontal row with a 100-wide label and sets the field to 135 wide, which
     * overrides any width set on the field earlier.
     */
    private static Container createLabeledRow(String label, Component field) {
        Container row = new Container(new LinearLayout(1));
        CommonUtils.setAllPadding(row, 1, 10);
        FormPanel labelPanel = new FormPanel(label);
        CommonUtils.setAllColor(labelPanel, 0x6BC4);
        labelPanel.setWidth(100);
        field.setWidth(135);
        row.addItem(labelPanel);
        row.addItem(field);
        CommonUtils.setAllMargin(row, 0, 5);
        CommonUtils.setAllMargin(row, 2, 5);
        return row;
    }

    /**
     * Every button made here reports to this form's onEvent.
     */
    private MenuButton createButton(String text) {
        MenuButton menuButton = new MenuButton(text);
        menuButton.setAlignment(4);
        menuButton.addListener(this);
        return menuButton;
    }

    @Override
    public final void onEvent(Event event) {
        if (event.getSource() == this.officeButton) {
            // The listener stores the chosen city and rebuilds the fields through the static
            // accessors below.
            CityPickerScreen cityPickerScreen = new CityPickerScreen(this, TextDataLoader.getWeizhangCities(), new CityNameListener(this), this.cityName);
            cityPickerScreen.show();
        } else if (event.getSource() == this.carImageButton) {
            CarModelPage carModelPage = new CarModelPage(this, new CityListener(this));
            carModelPage.show();
        } else if (event.getSource() == this.provinceButton) {
            PlateRegionForm plateRegionForm = new PlateRegionForm(this, new TextBinder(this));
            plateRegionForm.show();
        }
    }

    /**
     * All four accessors return the same parentScreen.
     */
    static Screen parentScreenOf(CarInfoScreen screen) {
        return screen.parentScreen;
    }

    static Screen screenOf(CarInfoScreen screen) {
        return screen.parentScreen;
    }

    static Screen ownerScreenOf(CarInfoScreen screen) {
        return screen.parentScreen;
    }

    static Screen hostScreenOf(CarInfoScreen screen) {
        return screen.parentScreen;
    }

    /**
     * Only assigns the field; the button label and validationRule are unchanged until the caller
     * updates the label and calls rebuildFieldsOf.
     */
    static String setCityName(CarInfoScreen screen, String cityName) {
        screen.cityName = cityName;
        return cityName;
    }

    static MenuButton getOfficeButton(CarInfoScreen screen) {
        return screen.officeButton;
    }

    static void rebuildFieldsOf(CarInfoScreen screen) {
        screen.rebuildFields();
    }

    /**
     * Updates only the stored model; the label in carModelField is changed through
     * getCarModelField.
     */
    static String setCarModel(CarInfoScreen screen, String carModel) {
        screen.carModel = carModel;
        return carModel;
    }

    static FormPanel getCarModelField(CarInfoScreen screen) {
        return screen.carModelField;
    }

    /**
     * Updates only the stored province; the province button's label is changed through
     * getProvinceButton.
     */
    static String setProvinceName(CarInfoScreen screen, String provinceName) {
        screen.provinceName = provinceName;
        return provinceName;
    }

    static MenuButton getProvinceButton(CarInfoScreen screen) {
        return screen.provinceButton;
    }
}
