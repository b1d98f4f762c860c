/*
 * Looks up hotel brand models for a city id, returned as a map from string keys to lists, by
 * delegating to a HotelBrandRepository that each provider builds once from its context and
 * corporate id provider. HotelBrandsLoader exposes the lookup as a UseCase whose execute builds a
 * fresh provider through Companion.create, so every call gets a new repository. The constructor
 * taking a DefaultConstructorMarker only forwards to the two-argument one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandModel;

import java.util.List;
import java.util.Map;

public final class HotelBrandsProvider  {
   /**
    * Performs no null checks itself; Companion.create checks both arguments before calling it.
    */
   public HotelBrandsProvider(Context context, CorporateIdProvider customerKeyHelper) {
      this.context = context;
      this.customerKeyHelper = customerKeyHelper;
      this.brandsRepository = new HotelBrandRepository(context, customerKeyHelper);
   }

   public HotelBrandsProvider(Context context, CorporateIdProvider customerKeyHelper, DefaultConstructorMarker marker) {
      this(context, customerKeyHelper);
   }

	public final Map<String, List<HotelBrandModel>> getBrandsForCity(String cityId) {
		// A null city id throws here, before the repository is reached.
		Intrinsics.checkNotNullParameter(cityId, "cityId");
		return this.brandsRepository.fetchBrandsByCity(cityId);
	}

	public final CorporateIdProvider customerKeyHelper;
	public Context context;
	public HotelBrandRepository brandsRepository;

	public static final class HotelBrandsLoader implements UseCase<String, Map<String, List<HotelBrandModel>>> {
		public HotelBrandsLoader(Context context, CorporateIdProvider customerKeyHelper) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(customerKeyHelper, "customerKeyHelper");
			this.context = context;
			this.customerKeyHelper = customerKeyHelper;
		}

		@Override
		public Map<String, List<HotelBrandModel>> execute(String param) {
			Intrinsics.checkNotNullParameter(param, "param");
			// Nothing is cached between calls: the same city id twice builds two providers and two
			// repositories.
			return HotelBrandsProvider.Companion.create(this.context, this.customerKeyHelper).getBrandsForCity(param);
		}

		public Context context;
		public final CorporateIdProvider customerKeyHelper;
	}	

	/**
	 * Single shared Companion instance; its create method is the checked way to build a provider.
	 */
	public static final Companion Companion = new Companion(null);
	public static final class Companion {
		public Companion() {
		}

		public final HotelBrandsProvider create(Context context, CorporateIdProvider customerKeyHelper) {
			Intrinsics.checkNotNullParameter(context, "c");
			Intrinsics.checkNotNullParameter(customerKeyHelper, "customerKeyHelper");
			return new HotelBrandsProvider(context, customerKeyHelper, null);
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
