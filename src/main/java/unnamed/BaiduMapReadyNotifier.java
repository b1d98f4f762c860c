/*
 * Delays a map-ready callback until an ImageView has a non-zero size. The constructor checks the
 * view at once; if it is still unmeasured, the notifier registers itself as a global layout
 * listener. On the next layout pass it marks itself ready and passes the stored position and zoom
 * level to the listener.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.garnolor.android.common.model.GeoPositionWithCountry;

public class BaiduMapReadyNotifier implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ImageView imageView;
  public final OnBaiduMapReadyListener listener;
  public final GeoPositionWithCountry position;
  public boolean ready;
  public final int zoomLevel;

  public interface OnBaiduMapReadyListener {
    void onBaiduMapReady(GeoPositionWithCountry position, int zoomLevel);
  }

  public final void notifyIfReady() {
    if (this.ready) {
      this.listener.onBaiduMapReady(this.position, this.zoomLevel);
    }
  }

  public final void waitForLayout() {
    // A zero width or height means the view has not been laid out yet, so the size-dependent
    // callback waits for a layout pass.
    if (this.imageView.getWidth() == 0 || this.imageView.getHeight() == 0) {
      this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    } else {
      this.ready = true;
      notifyIfReady();
    }
  }

  @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
  public void onGlobalLayout() {
    // The listener is removed first, so later relayouts do not call onBaiduMapReady again for the
    // same notifier.
    this.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    this.ready = true;
    notifyIfReady();
  }

  public BaiduMapReadyNotifier(
      ImageView imageView,
      OnBaiduMapReadyListener onBaiduMapReadyListener,
      GeoPositionWithCountry geoPositionWithCountry,
      int zoomLevel) {
    this.imageView = imageView;
    this.listener = onBaiduMapReadyListener;
    this.position = geoPositionWithCountry;
    this.zoomLevel = zoomLevel;
    this.ready = false;
    // This runs last, after every field is set, because it may call the listener synchronously
    // with position and zoomLevel.
    waitForLayout();
  }
}
