/*
 * Dialog fragment base that chooses its content view in two steps and routes the framework's
 * view-created callback to a single-argument hook that the subclass implements.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;

/**
 * Dialog whose content is the view from createContentView, or else the layout of
 * getLayoutResId; onViewCreated(View) then sets that view up.
 */
public abstract class BaseDialogFragment extends SimpleDialogFragment {

    public abstract int getLayoutResId();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onViewCreated(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // A null from createContentView falls back to the layout; attachToRoot is false because
        // the fragment attaches the returned view itself.
        return view != null ? view : inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the subclass hook is the last step of view setup.
        onViewCreated(view);
    }
}
