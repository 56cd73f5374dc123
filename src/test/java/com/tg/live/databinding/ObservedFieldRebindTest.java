/*
 * Uses a hand-written ViewDataBinding over one TextView to check that a property change on an
 * observed model reaches the view only when the main looper runs. executeBindings registers the
 * model as local field 0 and copies its name into the view. A later notifyPropertyChanged reaches
 * onFieldChange, which marks the binding dirty and returns true, and the base class answers by
 * scheduling a rebind. The test reads the text right after the change and again after idling the
 * looper.
 */
package com.tg.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObservedFieldRebindTest {
    static class Model extends BaseObservable {
        String name = "first";

        void setName(String name) {
            this.name = name;
            // onFieldChange accepts any field id, so the id passed here does not affect whether
            // the binding rebinds.
            notifyPropertyChanged(1);
        }
    }

    /** A binding of one TextView to an observed model, written the way the generated bindings are. */
    static class NameBinding extends ViewDataBinding {
        final TextView nameView;
        final Model model;
        private boolean dirty = true;

        NameBinding(TextView root, Model model) {
            // The last argument is the number of local fields the binding can observe; one slot is
            // enough for the model that updateRegistration puts at index 0.
            super((DataBindingComponent) null, root, 1);
            this.nameView = root;
            this.model = model;
        }

        @Override public boolean setVariable(int variableId, Object value) { return false; }
        @Override public void invalidateAll() { dirty = true; requestRebind(); }
        @Override public boolean hasPendingBindings() { return dirty; }

        /**
         * Returning true tells the base class that the change matters, which is what makes it
         * schedule the rebind.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            dirty = true;
            return true;
        }

        @Override
        protected void executeBindings() {
            dirty = false;
            // The model is observed only from the first executeBindings on, so a change made
            // before the first executePendingBindings would not trigger a rebind.
            updateRegistration(0, model);
            nameView.setText(model.name);
        }
    }

    @Test
    public void propertyChangeRebindsOnTheMainLooper() {
        Model model = new Model();
        NameBinding binding = new NameBinding(new TextView(RuntimeEnvironment.getApplication()), model);
        binding.executePendingBindings();
        assertEquals("first", binding.nameView.getText().toString());

        model.setName("second");
        // The text has not changed yet because the rebind was only posted to the main looper.
        assertEquals("first", binding.nameView.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", binding.nameView.getText().toString());
    }
}
