/*
 * Dagger factory that returns a new, empty RateManagerCache on every get call, so any reuse of
 * managers happens only within one cache.
 */
package com.garnolor.android.common.domainutil;

import dagger.internal.Factory;

public final class RateManagerCacheFactory implements Factory<HotelDetailRateManager.RateManagerCache> {

	public static RateManagerCacheFactory getInstance() {
		return SingletonHolder.getInstance();
	}


	public static HotelDetailRateManager.RateManagerCache create() {
		return new HotelDetailRateManager.RateManagerCache();
	}

	@Override
	public HotelDetailRateManager.RateManagerCache get() {
		return create();
	}

	public static final class SingletonHolder {
		/**
		 * Created when the holder class is first loaded, which happens on the first getInstance
		 * call.
		 */
		public static final RateManagerCacheFactory INSTANCE = new RateManagerCacheFactory();

		public static RateManagerCacheFactory getInstance() {
			return INSTANCE;
		}
	}
}
