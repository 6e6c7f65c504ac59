/*
 * Passes exception info to a consumer, and logs under the caller's tag anything the consumer
 * throws instead of letting it propagate.
 */
package unnamed;

public abstract class ExceptionHandlers {
	public static final void acceptSafely(ValueConsumer consumer, ExceptionInfo info, String tag) {
		try {
			consumer.accept(info);
		} catch (Throwable e) {
			AppLogger.get().error(tag, "Exception handler threw an exception", e);
		}
	}
}
