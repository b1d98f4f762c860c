/*
 * Subclasses supply the two hooks, and this class calls them from the fragment lifecycle:
 * createContentView while the view is being created, and onContentViewCreated after the base class
 * has handled the finished view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;

/**
 * A SimpleDialogFragment whose content may come from createContentView; when that gives no view,
 * the simple dialog's own content is shown. onContentViewCreated then sets the content up.
 */
public abstract class CustomViewDialogFragment extends SimpleDialogFragment {

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onContentViewCreated(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, with whichever view onCreateView returned, so the hook also receives
        // the fallback content when createContentView gave null.
        onContentViewCreated(view);
    }
}
