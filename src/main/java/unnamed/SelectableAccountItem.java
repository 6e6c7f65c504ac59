package unnamed;

import com.dorrolio.android.dorrolio.data.ApprovedSharedAccount;

/**
 * An approved account that can be picked for removal (a row of SharedAccountAdapter).
 */
public class SelectableAccountItem {
    private final ApprovedSharedAccount account;

    public SelectableAccountItem(ApprovedSharedAccount account) {
        this.account = account;
    }

    public ApprovedSharedAccount getAccount() {
        return account;
    }
}
