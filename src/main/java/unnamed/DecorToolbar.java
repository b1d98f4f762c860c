/*
 * Declares what a window decor toolbar must offer: overflow menu checks and show/hide, menu and
 * window callback wiring, window feature setup, popup dismissal and window title.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;

public interface DecorToolbar {
    boolean canShowOverflowMenu();

    boolean isOverflowMenuShowing();

    boolean isOverflowMenuShowPending();

    boolean showOverflowMenu();

    boolean hideOverflowMenu();

    void initFeature(int windowFeature);

    void dismissPopups();

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    void setMenuPrepared();

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence title);
}
