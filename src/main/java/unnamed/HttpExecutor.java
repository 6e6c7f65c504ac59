/*
 * Abstraction for running one OkHttp Request and returning its Response, where the call may fail
 * with IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpExecutor {
    Response execute(Request request) throws IOException;
}
