package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.search.SearchParameter;

/**
 * The children section of the search mask: the ChildrenCounterController under the name the mask
 * uses, with setup() showing the children already in the search parameter.
 */
public class ChildrenLayoutController extends ChildrenCounterController {

    public ChildrenLayoutController(Context context, FragmentManager fragmentManager, SearchParameter searchParameter, View rootView) {
        super(context, fragmentManager, searchParameter, rootView);
    }

    public void setup() {
        updateViews();
    }
}
