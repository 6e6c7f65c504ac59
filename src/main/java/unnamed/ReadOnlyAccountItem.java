package unnamed;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;

/**
 * An approved account, shown without a way to remove it (a row of SharedAccountAdapter).
 */
public class ReadOnlyAccountItem {
    private final ApprovedSharedAccount account;

    public ReadOnlyAccountItem(ApprovedSharedAccount account) {
        this.account = account;
    }

    public ApprovedSharedAccount getAccount() {
        return account;
    }
}
