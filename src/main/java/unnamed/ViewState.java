package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The state a screen's binder reads; screens without a view model of their own use a fixed one.
 */
public abstract class ViewState extends ViewModel {
}
