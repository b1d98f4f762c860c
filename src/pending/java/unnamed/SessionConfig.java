/*
 * Holds an account id, name and token copied from an AccountInfo, and keeps them current by
 * registering each new instance with MeasurementManager. onAccountInfoChanged reloads all three
 * fields from MeasurementManager.getAccountInfo(). A shared instance built from
 * AccountInfo.getDefault() is created when the class loads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class SessionConfig extends AccountInfoObserver {
    public static AtomicReference<SessionConfig> instance = new AtomicReference<>(new SessionConfig());

    public String accountId;
    public String accountName;
    public String accountToken;

    public SessionConfig() {
        this(AccountInfo.getDefault());
    }

    public static SessionConfig getInstance() {
        return instance.get();
    }

    public void loadFrom(AccountInfo accountInfo) {
        this.accountName = accountInfo.getAccountName();
        this.accountId = accountInfo.getAccountId();
        this.accountToken = accountInfo.getAccountToken();
    }

    @Override
    public void onAccountInfoChanged() {
        loadFrom(MeasurementManager.getAccountInfo());
    }

    public boolean isValid() {
        return false;
    }

    /**
     * Copies the three values once at construction; later changes reach this object only through
     * onAccountInfoChanged.
     */
    public SessionConfig(AccountInfo accountInfo) {
        this(accountInfo.getAccountId(), accountInfo.getAccountName(), accountInfo.getAccountToken());
    }

    public SessionConfig(final String accountId, final String accountName,
                         final String accountToken) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.accountToken = accountToken;
        MeasurementManager.register(this);
    }
}
