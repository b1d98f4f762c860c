package unnamed;

/**
 * An audit certificate state of a hotel (clean-and-safe, green stay), as the audit API returns it.
 */
public interface AuditStatus {
}
