/*
 * Okio sink that discards everything written to it. write skips byteCount bytes from the source
 * buffer, so the caller's buffer drains as if the data had been sent. flush and close do nothing.
 */
package unnamed;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class BlackHoleSink implements Sink, AutoCloseable {
  @Override
  public void write(Buffer source, long byteCount) throws EOFException {
    Intrinsics.checkNotNullParameter(source, "source");
    source.skip(byteCount);
  }

  @Override
  public void flush() {
    // Nothing to do.
  }

  @Override
  public void close() {
    // Nothing to do.
  }

  @Override
  public Timeout timeout() {
    return Timeout.NONE;
  }
}
