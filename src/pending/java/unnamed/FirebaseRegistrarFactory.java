/*
 * Stateless creator shared through INSTANCE: for a given component lookup, it fetches the
 * FirebaseInstanceId component and wraps it in a Registrar.a object.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

public final class FirebaseRegistrarFactory implements ComponentCreator {
  public static final ComponentCreator INSTANCE = new FirebaseRegistrarFactory();

  @Override
  public final Object create(ComponentLookup components) {
    return new Registrar.a(components.get(FirebaseInstanceId.class));
  }
}
