/*
 * Model type that exposes its content as a single string.
 */
package unnamed;

public interface DataHolder extends BaseModel
{
    String getData();
}
