/*
 * Wraps one PendingSharedAccount, set once when built and handed back unchanged by getAccount.
 */
package unnamed;

import com.dorrolio.android.dorrolio.data.PendingSharedAccount;

/**
 * A pending invitation (a row of SharedAccountAdapter).
 */
public class PendingAccountItem {
    private final PendingSharedAccount account;

    public PendingAccountItem(PendingSharedAccount account) {
        this.account = account;
    }

    public PendingSharedAccount getAccount() {
        return account;
    }
}
