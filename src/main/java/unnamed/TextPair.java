/*
 * Read-only pair of strings exposed as a title and a subtitle.
 */
package unnamed;

public interface TextPair
{
    public String getTitle();

    public String getSubtitle();
}
