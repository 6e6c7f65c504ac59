/*
 * Decides, for one TextView, whether emoji support is applied to its input filters and its
 * transformation method. The constructor picks one delegate: EnabledState acts at once, while
 * DisabledState keeps its own EnabledState and forwards to it only while
 * EmojiCompat.isConfigured() returns true. EnabledState appends or strips its EmojiInputFilter and
 * wraps or unwraps EmojiTransformationMethod according to its enabled flag. updateEnabled stores
 * the flag and then writes the resulting filters and transformation method back into the view.
 * HelperState is the base class, which reports disabled and hands every input back unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
    /**
     * Fixed at construction; every public method of the helper only forwards to it.
     */
    public final HelperState delegate;

    public EmojiTextViewHelper(TextView textView, boolean assumeConfigured) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // With assumeConfigured false, EmojiCompat.isConfigured() is checked on each call rather
        // than once, so the helper starts working once EmojiCompat becomes configured, without
        // being rebuilt.
        if (!assumeConfigured) {
            delegate = new DisabledState(textView);
        } else {
            delegate = new EnabledState(textView);
        }
    }

    public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return delegate.filterInputs(inputFilterArr);
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    public void updateEnabled(boolean enabled) {
        delegate.updateEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return delegate.wrapTransformationMethod(transformationMethod);
    }

    /**
     * Pass-through base: isEnabled is false, the setters do nothing, and filters and
     * transformation methods come back as given.
     */
    public static class HelperState {
        public boolean isEnabled() {
            return false;
        }

        public void setEnabled(boolean enabled) {
        }

        public void updateEnabled(boolean enabled) {
        }

        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            return inputFilterArr;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            return transformationMethod;
        }
    }

    // Passes everything through unchanged until EmojiCompat is configured.
    public static class DisabledState extends HelperState {
        /**
         * Built for the same view and kept while bypassing, so a flag stored through updateEnabled
         * before configuration takes effect on the first call after it.
         */
        public final EnabledState enabledState;

        public DisabledState(TextView textView) {
            this.enabledState = new EnabledState(textView);
        }

        @Override
        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            if (shouldBypass()) {
                return inputFilterArr;
            }
            return this.enabledState.filterInputs(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            // Not gated by shouldBypass, so before configuration this reports the inner flag,
            // which starts as true.
            return this.enabledState.isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (shouldBypass()) {
                return;
            }
            this.enabledState.setEnabled(enabled);
        }

        @Override
        public void updateEnabled(boolean enabled) {
            if (shouldBypass()) {
                // While EmojiCompat is unconfigured, only the flag is recorded; the view's filters
                // and transformation method are not touched.
                this.enabledState.setEnabledInternal(enabled);
            } else {
                this.enabledState.updateEnabled(enabled);
            }
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (shouldBypass()) {
                return transformationMethod;
            }
            return this.enabledState.wrapTransformationMethod(transformationMethod);
        }

        public final boolean shouldBypass() {
            return !EmojiCompat.isConfigured();
        }
    }

    public static class EnabledState extends HelperState {

        /**
         * One instance per state; addEmojiFilter looks for this exact object by reference, so a
         * repeated call never appends it twice.
         */
        public final EmojiInputFilter emojiFilter;
        public final TextView view;
        /**
         * Starts true; filterInputs and wrapTransformationMethod read it to choose between adding
         * and stripping emoji handling.
         */
        public boolean enabled;

        public EnabledState(TextView textView) {
            this.view = textView;
            this.enabled = true;
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                return removeEmojiFilters(inputFilterArr);
            }
            return addEmojiFilter(inputFilterArr);
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Only true causes work, re-wrapping the view's current transformation method; false
            // changes neither the flag nor the view, and turning support off goes through
            // updateEnabled.
            if (enabled) {
                updateTransformationMethod();
            }
        }

        @Override
        public void updateEnabled(boolean enabled) {
            this.enabled = enabled;
            // The flag is set first because both update methods call filterInputs or
            // wrapTransformationMethod, which read it.
            updateTransformationMethod();
            updateInputFilters();
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                return wrapTransformationMethod2(transformationMethod);
            }
            return unwrapTransformationMethod(transformationMethod);
        }

        /**
         * Example: [A, B] becomes a new array [A, B, emojiFilter]; passing that result back in
         * returns the same array, because the loop finds the filter by reference.
         */
        public final InputFilter[] addEmojiFilter(InputFilter[] inputFilterArr) {
            int length = inputFilterArr.length;
            for (InputFilter inputFilter : inputFilterArr) {
                if (inputFilter == this.emojiFilter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.emojiFilter;
            return inputFilterArr2;
        }

        /**
         * Keys are array positions of every EmojiInputFilter, including instances other than this
         * state's own filter.
         */
        public final SparseArray<InputFilter> collectEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            return sparseArray;
        }

        /**
         * Example: [A, E1, B, E2] yields positions 1 and 3, a new array of length 4 - 2 = 2,
         * filled with A then B in their original order. With no emoji filter the input array
         * itself is returned.
         */
        public final InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> collectEmojiFilters = collectEmojiFilters(inputFilterArr);
            if (collectEmojiFilters.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - collectEmojiFilters.size()];
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                if (collectEmojiFilters.indexOfKey(i2) < 0) {
                    inputFilterArr2[i] = inputFilterArr[i2];
                    i++;
                }
            }
            return inputFilterArr2;
        }

        public void setEnabledInternal(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Removes one layer of EmojiTransformationMethod; any other value, null included, comes
         * back as it is.
         */
        public final TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
            TransformationMethod unwrapped = transformationMethod;
            if (transformationMethod instanceof EmojiTransformationMethod) {
                unwrapped = ((EmojiTransformationMethod) transformationMethod).getOriginal();
            }

            return unwrapped;
        }

        public final void updateInputFilters() {
            InputFilter[] inputFilters = this.view.getFilters();
            InputFilter[] filtered = this.filterInputs(inputFilters);
            this.view.setFilters(filtered);
        }

        /**
         * Goes through wrapTransformationMethod, so the enabled flag decides whether the view's
         * method is wrapped or unwrapped before it is set again.
         */
        public void updateTransformationMethod() {
            TransformationMethod current = view.getTransformationMethod();
            TransformationMethod wrapped = this.wrapTransformationMethod(current);
            view.setTransformationMethod(wrapped);
        }

        /**
         * An already wrapped method is returned as it is, so there is no double wrapping, and a
         * PasswordTransformationMethod is never wrapped.
         */
        public final TransformationMethod wrapTransformationMethod2(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            } else {
                return transformationMethod instanceof PasswordTransformationMethod ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
            }
        }
    }
}
