/*
 * Passes long presses to the dialog's static image handler together with the stored image view;
 * the view argument of the press is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garnolor.android.common.components.dialogs.SimpleBigImageDialog;

/**
 * A long press on the big image saves it.
 */
public final class ImageLongClickListener implements View.OnLongClickListener {
    private final SimpleBigImageDialog dialog;
    private final ImageView imageView;

    public ImageLongClickListener(SimpleBigImageDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View view) {
        // The handler's boolean becomes the consumed flag that Android expects from onLongClick.
        return SimpleBigImageDialog.onImageLongClick(dialog, imageView);
    }
}
