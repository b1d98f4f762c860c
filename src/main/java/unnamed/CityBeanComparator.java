/*
 * Orders cities by their time value, highest first.
 */
package unnamed;

import com.garnolor.android.common.model.searchlocation.CityBean;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class CityBeanComparator implements Comparator<CityBean> {

	@Override
	public int compare(final CityBean c1, final CityBean c2) {
		Intrinsics.checkNotNullParameter(c1, "c1");
		Intrinsics.checkNotNullParameter(c2, "c2");
		// Never returns 0: equal times give -1, so the order of ties depends on which bean is
		// passed first.
		return (c1.getTime() >= c2.getTime()) ? -1 : 1;
	}
}
