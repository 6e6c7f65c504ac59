/*
 * Hands out a statement built from createSql(), preferring the shared one in lazyStatement and
 * guarded by the inUse flag. acquire takes the shared statement only when it flips inUse from
 * false to true, and otherwise builds a fresh statement. release clears the flag only when given
 * the shared statement, so each acquire must be paired with a release.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {

    public final Nb0 database;

    public final AtomicBoolean inUse;

    public final FI lazyStatement;

    public SharedSQLiteStatement(Nb0 database) {
        this.database = database;
        this.inUse = new AtomicBoolean(false);
        final class StatementInitializer extends zH implements Jz {
            public StatementInitializer() {
                super(0);
            }

            @Override
            public final Kq0 invoke() {
                return SharedSQLiteStatement.lazyStatement$lambda$0(SharedSQLiteStatement.this);
            }
        }
        this.lazyStatement = MI.a(new StatementInitializer());
    }

    public abstract String createSql();

    public Kq0 acquire() {
        assertNotMainThread();
        // For example, with two overlapping acquires, the first flips inUse and gets the shared
        // statement, while the second sees true and gets a new one. Releasing that new one leaves
        // inUse set.
        return selectStatement(this.inUse.compareAndSet(false, true));
    }

    public void assertNotMainThread() {
        database.c();
    }

    public final Kq0 createSqlStatement() {
        String it = createSql();
        return database.f(it);
    }

    public static final Kq0 lazyStatement$lambda$0(SharedSQLiteStatement this$0) {
        return this$0.createSqlStatement();
    }

    public final Kq0 getLazyStatement() {
        return (Kq0) this.lazyStatement.getValue();
    }

    public final Kq0 selectStatement(boolean canUseCached) {
        if (canUseCached) {
            return getLazyStatement();
        }
        return createSqlStatement();
    }

    public void release(Kq0 statement) {
        // Compared by identity. Any statement other than the shared one leaves inUse unchanged.
        if (statement == getLazyStatement()) {
            this.inUse.set(false);
        }
    }
}
