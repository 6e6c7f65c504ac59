/*
 * TypeEvaluator that animates a Matrix by linear interpolation of each of its nine values between
 * the start and end matrices.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

@SuppressWarnings("rawtypes")
public class MatrixEvaluator implements TypeEvaluator {
    /**
     * These arrays and resultMatrix are reused on every call, so each evaluate overwrites the
     * Matrix returned by the previous call. A caller that needs to keep a result must copy it.
     */
    public final float[] startValues = new float[9];
    public final float[] resultValues = new float[9];

    public final Matrix resultMatrix = new Matrix();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluateMatrix(fraction, (Matrix) startValue, (Matrix) endValue);
    }

    public Matrix evaluateMatrix(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(resultValues);

        for (int i = 0; i < 9; i++) {
            // resultValues holds the end values and is overwritten in place. For example, a start
            // of 1, an end of 3 and a fraction of 0.25 give 1 + 0.25 * 2 = 1.5.
            resultValues[i] = startValues[i] + fraction * (resultValues[i] - startValues[i]);
        }

        resultMatrix.setValues(resultValues);

        return resultMatrix;
    }
}
