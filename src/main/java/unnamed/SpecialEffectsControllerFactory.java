/*
 * Single-method factory that builds a SpecialEffectsController for a given ViewGroup container.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.SpecialEffectsController;

public interface SpecialEffectsControllerFactory {
  SpecialEffectsController createSpecialEffectsController(ViewGroup container);
}
