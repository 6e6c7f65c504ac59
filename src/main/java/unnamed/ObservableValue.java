/*
 * A raw-typed MutableLiveData whose public setters only delegate; setValue must run on the main
 * thread, while postValue may be called from any thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class ObservableValue extends MutableLiveData {
    public ObservableValue() {
        super();
    }

    public ObservableValue(Object value) {
        super(value);
    }

    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

}
