/*
 * A Dagger Android injector for GreenStayActivity, whose nested Builder serves as its factory.
 */
package unnamed;

import com.garnolor.android.searchresult.greenstay.GreenStayActivity;

import dagger.android.AndroidInjector;

public interface GreenStayActivitySubcomponent extends AndroidInjector<GreenStayActivity> {
    interface Builder extends AndroidInjector.Factory<GreenStayActivity> {

    }
}
