package unnamed;

/**
 * The old ThisWeek popup; everything it shows comes from PopupView.
 */
public interface ThisWeekView extends PopupView {
}
