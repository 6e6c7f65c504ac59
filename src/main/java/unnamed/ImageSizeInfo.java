/*
 * Reports an image's dimensions, sample size, rotation and whether it is flipped.
 */
package unnamed;

public interface ImageSizeInfo {
    int getWidth();

    int getHeight();

    int getSampleSize();

    int getRotation();

    boolean isFlipped();
}
