/*
 * Abstract holder of an account, a name and a file; the factory of builds a BackupInfoImpl from
 * account, token and file.
 */
package unnamed;

import java.io.File;

public abstract class BackupInfo {
    public static BackupInfo of(Account account, String token, File file) {
        return new BackupInfoImpl(account, token, file);
    }

    public abstract Account getAccount();

    public abstract String getName();

    public abstract File getFile();
}
