package unnamed;

/**
 * The invitation screen: MvpView and the news that the invitation went out.
 */
public interface SendInvitationView extends MvpView {
    void onInvitationSent();
}
