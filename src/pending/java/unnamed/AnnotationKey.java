/*
 * Identifies an annotated parameter by its annotation type, declaring class, type and name, so it
 * can serve as a hash key.
 */
package unnamed;

import java.lang.annotation.Annotation;

public class AnnotationKey {

   public final Class<?> declaringClass;
   public final Class<?> annotationType;
   public final String name;
   public final Class<?> type;

   public AnnotationKey(ParameterInfo param, Annotation annotation){
      this.declaringClass = param.getDeclaringClass();
      this.annotationType = annotation.annotationType();
      this.name = param.getName();
      this.type = param.getType();
   }

   /**
    * Class objects are compared by reference and the name by equals, and all four parts must
    * agree.
    */
   public final boolean matches(AnnotationKey other) {
      if(other == this) return true;
      if(other.annotationType != annotationType) return false;
      if(other.declaringClass != declaringClass) return false;
      if(other.type != type) return false;
      return other.name.equals(name);
   }

   @Override
   public boolean equals(Object other) {
      if(other instanceof AnnotationKey) {
         return matches((AnnotationKey)other);
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Only name and declaringClass are hashed. Matching keys share both, so equal keys always
      // hash alike.
      return name.hashCode() ^ declaringClass.hashCode();
   }

   @Override
   public String toString() {
      return String.format("key '%s' for %s", name, declaringClass);
   }
}
