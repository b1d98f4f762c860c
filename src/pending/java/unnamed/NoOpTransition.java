/*
 * Exposes one shared transition and one shared factory that do nothing, cast to whatever resource
 * type the caller needs. The unchecked casts are harmless because neither class uses its type
 * parameter.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Transition that never animates.
 */
public class NoOpTransition<R> implements ImageTransition<R> {

   public static final NoOpTransition<?> noTransition = new NoOpTransition<Object>();
   public static final ImageTransitionFactory<?> noTransitionFactory = new NoTransitionFactory<Object>();

   @SuppressWarnings("unchecked")
   public static <R> ImageTransition<R> getNoTransition() {
      return (ImageTransition<R>)noTransition;
   }

   @SuppressWarnings("unchecked")
   public static <R> ImageTransitionFactory<R> getNoTransitionFactory() {
      return (ImageTransitionFactory<R>)noTransitionFactory;
   }

   @Override
   public boolean transition(final R current, final ImageTransition.Adapter adapter) {

      return false;
   }

   public static class NoTransitionFactory<R> implements ImageTransitionFactory<R> {

      @Override
      public ImageTransition<R> build(final DataSource dataSource, final boolean isFirstResource) {

         // Every call returns the same shared instance, whatever the data source or first-resource
         // flag.
         return getNoTransition();
      }
   }
}
