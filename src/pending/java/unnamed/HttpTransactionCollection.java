/*
 * Holds transaction records in a copy-on-write list; c() builds a HarvestArray from each record's
 * toJson output.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpTransactionCollection extends com.newrelic.agent.android.harvest.type.b {
    /**
     * Copy-on-write, so c() and toString iterate a snapshot that concurrent adds, removes or
     * clears do not change.
     */
    public final Collection<TransactionRecord> transactions = new CopyOnWriteArrayList<>();

    @Override
    public HarvestArray c() {
        HarvestArray harvestArray = new HarvestArray();
        for (TransactionRecord transaction : transactions) {
            harvestArray.add(transaction.toJson());
        }
        return harvestArray;
    }

    public synchronized void addTransaction(TransactionRecord transaction) {
        transactions.add(transaction);
    }


    public void clearTransactions() {
        transactions.clear();
    }

    public int getTransactionCount() {
        return transactions.size();
    }

    /**
     * Returns the live collection rather than a copy, so changes made through it affect this
     * holder.
     */
    public Collection<TransactionRecord> getTransactions() {
        return transactions;
    }

    public synchronized void removeTransaction(TransactionRecord transaction) {
        transactions.remove(transaction);
    }

    @Override
    public String toString() {
        return "HttpTransactions{httpTransactions=" + transactions + '}';
    }
}
