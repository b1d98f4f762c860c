package unnamed;

/**
 * What a navigator needs to show a dialog.
 */
public abstract class BaseDialogConfig {
}
