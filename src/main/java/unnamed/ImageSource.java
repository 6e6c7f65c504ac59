package unnamed;

import java.io.InputStream;

/** Obtains data for an image. */
public interface ImageSource {
  /** A key identifying the image source. */
  String getKey();

  /** Returns an input stream from the image source. */
  InputStream openStream();

  /** The source from which this image was obtained. */
  ImageLoader.Response.DataSource getDataSource();
}
