package unnamed;

final class ScreenCallback implements Action {

    /**
     * Opens the editor of the field given at construction.
     */
    public final void perform() {
        this.textField.openEditor();
    }

    ScreenCallback(TextField aTextField) {
        this.textField = aTextField;
    }
    private TextField textField;
}
