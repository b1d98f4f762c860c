/*
 * Contract for persisting either a text string or a given file, such as a log file.
 */
package unnamed;

import java.io.File;

public interface FileStorage {

  void storeText(String text);

  void storeFile(File pathToLogFile);
}
