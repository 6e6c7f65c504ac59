package unnamed;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;
import com.dorrolio.android.dorrolio.data.PendingSharedAccount;

import java.util.ArrayList;

/**
 * The shared accounts screen's presenter contract, as SharedAccountsPresenter implements it.
 */
public interface SharedAccountsContract extends MvpPresenter {
    void onUpdateViewState();

    ArrayList<PendingSharedAccount> getPendingAccounts();

    ArrayList<ApprovedSharedAccount> getApprovedAccounts();

    void removeAccount(ApprovedSharedAccount account);
}
