/*
 * Helpers over string arrays that accept a null array: containsValue reports false for one, and
 * minus returns null instead of a set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Set;

public final class StringArrayUtils
{
	public static final boolean containsValue(String[] array, String value)
	{
		Intrinsics.h(value, "value");
		if(array != null)
		{
			Iterator iterator = ArrayIterators.iterator(array);
			while(iterator.hasNext())
				if(Intrinsics.areEqual(value, iterator.next()))
					return true;
		}
		return false;
	}
	
	public static final Set<String> minus(String[] array, String...elementsToRemove)
	{
		Intrinsics.h(elementsToRemove, "elementsToRemove");
		if(array != null)
			return ArrayCollections.subtract(array, ArrayCollections.toSet(elementsToRemove));
		return null;
	}
}
