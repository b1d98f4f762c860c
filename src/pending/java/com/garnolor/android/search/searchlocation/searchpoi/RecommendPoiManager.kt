/*
 * Fetches recommended POI groups for a city, caches them under the city name joined with the
 * customer key, and flattens them into one list of display models made of group headers, item rows
 * and a fallback entry. getPoiModelsForCity fills or reuses the cache, then builds a grid layout
 * with expandable groups for Chinese and a capped one-item-per-model layout otherwise.
 * toggleGroup, collapseGroups and getChildrenByType work only on the cached groups, so they do
 * nothing or return null until a fetch has produced at least one group. The nested AddressResolver
 * reverse-geocodes coordinates and then overwrites three address fields with text from a
 * translation request.
 */
package com.garnolor.android.search.searchlocation.searchpoi

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator
import com.garnolor.android.common.model.searchlocation.CityBean
import com.garnolor.android.common.model.searchlocation.RecommendPoiChildModel
import com.garnolor.android.common.model.searchlocation.RecommendPoiGroupModel
import com.garnolor.android.common.model.searchlocation.RecommendPoiModel
import java.io.Serializable
import java.net.URLEncoder
import java.util.Locale
import unnamed.ChinaLanguageHelper
import unnamed.CustomerKeyHelper
import unnamed.Logger
import unnamed.RemoteAccess
import unnamed.LogTags
import unnamed.UseCase

/**
 * 推荐POI数据管理器
 * 负责从API获取POI数据、转换为ViewModel并提供展开/收起功能
 */
class RecommendPoiManager(
    private val chinaLanguageHelper: ChinaLanguageHelper,
    private val remoteAccess: RemoteAccess,
    private val customerKeyHelper: CustomerKeyHelper
) {
    /**
     * Holds the last non-empty processed result; expansion state lives in its groups, so toggles
     * persist across rebuilds for the same key.
     */
    private var poiCache: PoiCache? = null

    /**
     * Grid size for the expandable layout: a collapsed group shows at most columnCount * rowCount
     * = 8 items.
     */
    private var rowCount = 2
    private var columnCount = 4

    data class PoiCache(val cityInfo: String, var data: ArrayList<RecommendPoiGroupModel>) : Serializable {
        companion object {
            private const val serialVersionUID = 4366847590097151012L
        }
    }

    /**
     * Reuses the cache only when it has groups, its first group is not flagged isNull, and the key
     * matches exactly; a changed customer key forces a new fetch for the same city.
     */
    fun getPoiModelsForCity(cityBean: CityBean): List<RecommendPoiModel> {
        val customerKey = customerKeyHelper.getCustomerKey()
        val cache = poiCache

        val groups = if (cache != null && cache.data.isNotEmpty() && cache.data[0].isNull.not() &&
            cityBean.city + customerKey == cache.cityInfo) {
            cache.data
        } else {
            val rawData = remoteAccess.getRecommendPoiGroups(cityBean)
            val processed = processRawData(rawData, cityBean)
            if (processed.isNotEmpty()) {
                // An empty result never replaces the cache, so a failed or empty fetch leaves the
                // previous city's groups for the toggle methods.
                poiCache = PoiCache(cityBean.city + customerKey, processed)
            }
            processed
        }

        return buildPoiModels(groups)
    }

    /**
     * Stamps each group with the city's id, names and, when present, location id, and keeps all
     * groups except those of type "15"; null or non-ArrayList input yields an empty list.
     */
    private fun processRawData(rawData: List<RecommendPoiGroupModel>?, cityBean: CityBean): ArrayList<RecommendPoiGroupModel> {
        val ret = ArrayList<RecommendPoiGroupModel>()
        val groups = rawData as? ArrayList
        if (groups != null) {
            for (group in groups) {
                // An empty or null location id leaves the group's own value in place.
                if (!cityBean.locationid.isNullOrEmpty()) {
                    group.poiCityLocationId = cityBean.locationid
                }
                group.poiCityId = cityBean.cityId
                group.poiCityName = cityBean.city
                group.poiCityNameEn = cityBean.cityEn
                if (group.type != "15") {
                    ret.add(group)
                }
            }
        }
        return ret
    }

    /**
     * Only resets the flags; callers must rebuild the models to see the collapsed groups.
     */
    fun collapseGroups() {
        poiCache?.let { cache ->
            if (cache.data.isEmpty()) return
            for (model in cache.data) {
                if (model.category == 1) {
                    model.isShowMore = false
                }
            }
        }
    }

    /**
     * Rebuilds with the expandable layout whatever the language, and returns null when nothing is
     * cached.
     */
    fun toggleGroup(groupType: String): List<RecommendPoiModel>? {
        poiCache?.let { cache ->
            cache.data = toggleGroupExpansion(cache.data, groupType)
            return buildExpandablePoiModels(cache.data)
        }
        return null
    }

    /**
     * Flips only the first group whose type matches and returns the same list it was given.
     */
    fun toggleGroupExpansion(groups: ArrayList<RecommendPoiGroupModel>, groupType: String): ArrayList<RecommendPoiGroupModel> {
        for (i in groups.indices) {
            if (groups[i].type == groupType) {
                groups[i].isShowMore = !groups[i].isShowMore
                break
            }
        }
        return groups
    }

    /**
     * Searches the cached groups in order and returns the results of the first one whose type
     * matches.
     */
    fun getChildrenByType(groupType: String): ArrayList<RecommendPoiChildModel>? {
        poiCache?.let { cache ->
            for (i in cache.data.indices) {
                if (cache.data[i].type == groupType) {
                    return cache.data[i].results
                }
            }
        }
        return null
    }

    /**
     * A null or empty group list yields a single model with category 3 instead of an empty list.
     */
    private fun buildPoiModels(groups: List<RecommendPoiGroupModel>?): List<RecommendPoiModel> {
        if (groups == null || groups.isEmpty()) {
            val models = ArrayList<RecommendPoiModel>()
            models.add(RecommendPoiModel())
            models[0].category = 3
            return models
        }
        return if (chinaLanguageHelper.isChinese()) {
            buildExpandablePoiModels(groups)
        } else {
            buildFlatPoiModels(groups)
        }
    }

    /**
     * idx counts only headers, so it stays 0 when every group had null results, and the list is
     * replaced by one category-3 model.
     */
    private fun buildFlatPoiModels(groups: List<RecommendPoiGroupModel>): List<RecommendPoiModel> {
        var models = ArrayList<RecommendPoiModel>()
        var index = 0
        for (group in groups) {
            index = addGroupRows(models, group, index)
        }
        if (index == 0) {
            models = ArrayList()
            val errorModel = RecommendPoiModel()
            errorModel.category = 3
            models.add(errorModel)
        }
        return models
    }

    fun buildExpandablePoiModels(data: List<RecommendPoiGroupModel>): List<RecommendPoiModel> {
        var models = ArrayList<RecommendPoiModel>()
        var index = 0
        for (group in data) {
            index = addLimitedGroupRows(models, group, index)
        }
        if (index == 0) {
            models = ArrayList()
            val errorModel = RecommendPoiModel()
            errorModel.category = 3
            models.add(errorModel)
        }
        return models
    }

    /**
     * A group is skipped, header included, when its results are null or empty. For 10 items
     * collapsed, visibleCount is 8 and two rows are added; expanded, it is 10 and three rows are
     * added.
     */
    private fun addLimitedGroupRows(models: List<RecommendPoiModel>, group: RecommendPoiGroupModel, index: Int): Int {
        var idx = index
        val threshold = columnCount * rowCount
        val items = group.results
        if (items != null) {
            val visibleCount = when {
                group.isShowMore -> items.size
                items.size > threshold -> threshold
                else -> items.size
            }
            if (visibleCount > 0) {
                val headerModel = group.prepareGroup()
                // The header reports the full item count and shows its more control when items
                // exceed 8 or the group says more exist server-side.
                headerModel.isShowMoreVisible = items.size > threshold || group.hasMore
                val newCount = items.size
                headerModel.childCount = newCount
                // Rows and the header go into the caller's list only when it is an ArrayList.
                val result = models as? ArrayList ?: ArrayList()
                result.add(headerModel)
                ++idx
                appendChildRows(result, items, visibleCount, group.type)
            }
        }
        return idx
    }

    /**
     * Steps through the visible items one row at a time, so max = 10 produces rows starting at 0,
     * 4 and 8.
     */
    private fun appendChildRows(models: List<RecommendPoiModel>, items: List<RecommendPoiChildModel>, max: Int, groupType: String) {
        var j = 0
        while (j < max) {
            (models as? ArrayList)?.add(createRow(items, max, j, groupType))
            j += columnCount
        }
    }

    /**
     * Each row always holds columnCount entries; it also writes the group type onto the item
     * objects themselves.
     */
    private fun createRow(items: List<RecommendPoiChildModel>, max: Int, start: Int, groupType: String): RecommendPoiModel {
        val rowModel = RecommendPoiModel()
        rowModel.type = groupType
        rowModel.category = 2
        var i = 0
        while (i < columnCount) {
            val actualIndex = start + i
            // Past max the slot is padded, so the row starting at 8 with max = 10 gets items 8 and
            // 9 plus two placeholders.
            if (max > actualIndex) {
                items[actualIndex].type = groupType
                rowModel.listChildModel.add(items[actualIndex])
            } else {
                rowModel.listChildModel.add(createPlaceholderModel())
            }
            ++i
        }
        return rowModel
    }

    private fun createPlaceholderModel(): RecommendPoiModel {
        val placeholder = RecommendPoiModel()
        placeholder.isNull = true
        return placeholder
    }

    /**
     * Unlike the expandable path, a group whose results list exists but is empty still adds its
     * header and counts toward idx.
     */
    private fun addGroupRows(models: List<RecommendPoiModel>, group: RecommendPoiGroupModel, index: Int): Int {
        var idx = index
        val headerModel = group.prepareGroup()
        val items = group.results
        if (items != null) {
            // Caps the visible items at 16, so a group with 20 results shows items 0 to 15 while
            // childCount stays 20.
            val visibleCount = if (items.size > STATIC_POI_COUNT_MAX) STATIC_POI_COUNT_MAX else items.size
            val totalCount = items.size
            headerModel.isShowMoreVisible = totalCount > STATIC_POI_COUNT_MAX || group.hasMore
            val newCount = items.size
            headerModel.childCount = newCount
            val result = models as? ArrayList ?: ArrayList()
            result.add(headerModel)
            ++idx
            for (k in 0 until visibleCount) {
                val childModel = RecommendPoiModel()
                val item = items[k]
                childModel.type = group.type
                childModel.category = 2
                val name = item.name
                childModel.name = name
                val nameEn = item.nameEn
                childModel.nameEn = nameEn
                childModel.address = item.address
                val locationId = item.locationid
                childModel.locationid = locationId
                childModel.location = item.location
                result.add(childModel)
            }
        }
        return idx
    }

    /**
     * Wraps getPoiModelsForCity as a UseCase, sharing the manager and therefore its cache.
     */
    class PoiRecommendLoader(
        private val recommendPoiManager: RecommendPoiManager
    ) : UseCase<CityBean, List<RecommendPoiModel>> {
        override fun execute(cityBean: CityBean): List<RecommendPoiModel> {
            return recommendPoiManager.getPoiModelsForCity(cityBean)
        }
    }

    class AddressResolver(
        private val context: Context,
        private val chinaLanguageHelper: ChinaLanguageHelper,
        private val operator: SimpleHttpOperator
    ) : UseCase<CityBean.LocationBean, Address?> {
        /**
         * Returns null when either coordinate is missing, when geocoding finds nothing, or when
         * any step throws, because the catch logs the error and address is still null.
         */
        override fun execute(locationBean: CityBean.LocationBean): Address? {
            var address: Address? = null
            try {
                if (locationBean.lat == null || locationBean.lng == null) {
                    return null
                }
                val geocoder = Geocoder(context, Locale.getDefault())
                val lat = locationBean.lat?.toDouble() ?: 0.0
                val lng = locationBean.lng?.toDouble() ?: 0.0
                // Asks for at most one result; an empty list makes the index access throw, which
                // the catch below handles.
                val fromLocation = geocoder.getFromLocation(lat, lng, 1) as List<Address>
                address = translateAddress(fromLocation[0])
            } catch (e: Exception) {
                Logger.error(LogTags.tagOf(this), e.toString())
            }
            return address
        }

        // 通过翻译接口把城市、名称和地址行翻译成当前语言
        private fun translateAddress(address: Address): Address {
            // The target language is only ever "zh" or "en"; the source language is left for the
            // service to detect.
            val language = if (chinaLanguageHelper.isChinese()) "zh" else "en"
            operator.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36")
            val sb = StringBuilder()
            // The three fields are joined with an encoded "|" so the translated text can be split
            // back into the same three parts.
            val urlEncode = URLEncoder.encode("|", "UTF-8")
            val localitySource = address.locality ?: address.adminArea
            val localityEncoded = URLEncoder.encode(localitySource, "UTF-8")
            val thoroughfareSource = address.featureName ?: address.thoroughfare
            val thoroughfareEncoded = URLEncoder.encode(thoroughfareSource, "UTF-8")
            // Each source falls back to a second field; if both are null the encode call throws,
            // which reaches execute's catch and makes it return null.
            val addrLineSource = address.getAddressLine(0) ?: address.getAddressLine(1)
            val addrLineEncoded = URLEncoder.encode(addrLineSource, "UTF-8")
            sb.append(localityEncoded).append(urlEncode)
                .append(thoroughfareEncoded).append(urlEncode)
                .append(addrLineEncoded)
            val translateUrl = String.format("https://translate.google.cn/translate_a/single?client=gtx&sl=auto&tl=%s&dt=t&q=%s", language, sb.toString())
            try {
                val result = operator.fetchRawString(translateUrl)
                // For a reply that starts with [[["A|B|C","..., removing the prefix and splitting
                // on quotes leaves A|B|C as the first part.
                val cleaned = result.replace("[[[\"", "")
                val addressParts = cleaned.split("\"".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The fields are assigned in order, so if the reply splits into only two parts,
                // locality and featureName are already updated when the third access throws.
                val finalParts = addressParts[0].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                address.locality = finalParts[0]
                address.featureName = finalParts[1]
                address.setAddressLine(0, finalParts[2])
            } catch (e: Exception) {
                Logger.error(LogTags.tagOf(this), e.toString())
            }
            return address
        }
    }

    companion object {
        /**
         * Cap used by the non-Chinese layout, double the collapsed grid size of 8.
         */
        private const val STATIC_POI_COUNT_MAX = 16
    }
}
