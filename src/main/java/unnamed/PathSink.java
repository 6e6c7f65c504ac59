/*
 * Receives path segments as line, quadratic and arc commands.
 */
package unnamed;

public interface PathSink {

    void lineTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void arcTo(float rx, float ry, float xAxisRotation);

}
