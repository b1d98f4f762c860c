/*
 * A single callback whose boolean argument carries the modified state to implementers.
 */
package unnamed;

/**
 * Told when the user changed one of the company's custom booking attributes.
 */
public interface CustomAttributeModifyListener {

    void onCustomAttributeModify(boolean modified);
}
