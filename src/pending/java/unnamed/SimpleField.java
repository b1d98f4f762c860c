/*
 * Wraps a reflected Field as a MemberContact. It records the field's modifiers and name once,
 * keeps the primary annotation label apart from the full annotation array, and reads and writes
 * the field value through reflection. An annotation lookup checks the label first. Otherwise it
 * uses a per-field cache keyed by annotation type, which is filled from the array on the first
 * lookup. Generic dependent types are resolved by GenericTypes.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.simpleframework.xml.util.ConcurrentCache;

public class SimpleField implements MemberContact {

   public final KeyCache<Annotation> annotationCache;
   public final Annotation[] annotations;
   public final Annotation annotation;
   public final String fieldName;
   public final Field field;
   public final int modifiers;

   /**
    * Modifiers and name are captured here, so isFinal, isStatic and getName never ask the Field
    * again.
    */
   public SimpleField(Field field, Annotation label, Annotation[] types) {
      this.annotationCache = new ConcurrentCache<>();
      this.modifiers = field.getModifiers();
      this.fieldName = field.getName();
      this.annotation = label;
      this.annotations = types;
      this.field = field;
   }

   @Override
   public Class[] getDependents() {
      return GenericTypes.getDependents(field);
   }

   @Override
   public boolean isReadOnly() {
      // Only a final field that is not static counts as read-only; a static final field reports
      // false.
      if(!isStatic()) {
         return isFinal();
      }
      return false;
   }

   @Override
   public void set(Object source, Object value) throws Exception {
      // A final field, static or not, is skipped without notice; any other field goes through
      // Field.set, which throws on access or type mismatch.
      if(!isFinal()) {
         field.set(source, value);
      }
   }

   public final <T extends Annotation> T findAnnotation(Class<T> type) {
      // The cache is filled on first use. With an empty annotations array it stays empty, so the
      // loop runs again on every lookup.
      if(annotationCache.isEmpty()) {
         for(Annotation value : annotations) {
            Class annotationClass = value.annotationType();

            annotationCache.cache(annotationClass, value);
         }
      }
      return (T)annotationCache.fetch(type);
   }

   public boolean isFinal() {
      return Modifier.isFinal(modifiers);
   }

   public boolean isStatic() {
      return Modifier.isStatic(modifiers);
   }

   @Override
   public Object get(Object source) throws Exception {
     return field.get(source);
   }

   @Override
   public Annotation getAnnotation() {
      return annotation;
   }

   @Override
   public Class getDeclaringClass() {
      return field.getDeclaringClass();
   }

   @Override
   public Class getDependent() {
      return GenericTypes.getDependent(field);
   }

   @Override
   public String getName() {
      return fieldName;
   }

   @Override
   public Class getType() {
      return field.getType();
   }

   @Override
   public String toString() {
     // Yields text such as "field 'name' private java.lang.String a.B.name".
     return String.format("field '%s' %s", getName(), field.toString());
   }

   @Override
   public <T extends Annotation> T getAnnotation(Class<T> type) {
      Annotation label = annotation;

      // An exact match on the label returns it without touching the cache; any other type is
      // looked up through findAnnotation.
      if(type == label.annotationType()) {
         return (T)label;
      }
      return (T)findAnnotation(type);
   }
}
