/*
 * Forwards matrix transforms to the View platform methods. Two static flags remember whether each
 * method exists, so after the first NoSuchMethodError that call becomes a no-op for every
 * instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class MatrixViewUtils extends BaseViewUtils {

   /**
    * Shared by all instances. Once cleared, a flag stays false for the rest of the process.
    */
   public static boolean globalMatrixSupported = true;
   public static boolean localMatrixSupported = true;

   public static class MatrixHelper {

      public static void setAnimationMatrix(View view, Matrix matrix) {
         view.setAnimationMatrix(matrix);
      }

      public static void transformMatrixToGlobal(View view, Matrix localMatrix) {
         view.transformMatrixToGlobal(localMatrix);
      }

      public static void transformMatrixToLocal(View view, Matrix localMatrix) {
         view.transformMatrixToLocal(localMatrix);
      }

      private MatrixHelper() {
      }
   }

   // Stops calling the platform method once it turns out to be unavailable
   @Override
   public void transformMatrixToGlobal(View view, Matrix globalMatrix) {
      if (globalMatrixSupported) {
         try {
            MatrixViewUtils.MatrixHelper.transformMatrixToGlobal(view, globalMatrix);
         } catch (NoSuchMethodError e) {
            globalMatrixSupported = false;
         }
      }
   }

   /**
    * Same pattern as the global case, with its own flag. When the method is missing, the matrix is
    * left as passed.
    */
   @Override
   public void transformMatrixToLocal(View view, Matrix localMatrix) {
      if (localMatrixSupported) {
         try {
            MatrixViewUtils.MatrixHelper.transformMatrixToLocal(view, localMatrix);
         } catch (NoSuchMethodError e) {
            localMatrixSupported = false;
         }
      }
   }
}
