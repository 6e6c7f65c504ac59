/*
 * Satisfies BreadcrumbsHandler without registering anything: each call only logs a debug message.
 */
package unnamed;

public class BreadcrumbsRegistrar implements BreadcrumbsHandler {

    @Override
    public void registerHandler(BreadcrumbEvent event) {

        CrashlyticsLogger.getInstance().debug("Could not register handler for breadcrumbs events.");

    }
}
