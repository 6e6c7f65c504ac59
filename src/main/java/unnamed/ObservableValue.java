package unnamed;

/**
 * Each override passes straight through to the parent class.
 */
public class ObservableValue extends androidx.lifecycle.n {
    public ObservableValue() {
        super();
    }

    public ObservableValue(Object value) {
        super(value);
    }

    @Override
    public void i(Object value) {
        super.i(value);
    }

    @Override
    public void k(Object value) {
        super.k(value);
    }

}
