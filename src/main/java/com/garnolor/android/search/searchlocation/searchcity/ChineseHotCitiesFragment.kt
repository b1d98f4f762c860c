/*
 * Feeds the shared hot-cities screen with Chinese city data, taking history from the store's China
 * filter with a count of 4 and converting it to CityModel entries. The injected lateinit fields
 * must be set before onAttach, which builds the executor with updateData as the result callback.
 * initData uses that executor, so it must run after attach; it shows the load dialog before
 * starting the city list use case.
 */
package com.garnolor.android.search.searchlocation.searchcity

import android.content.Context

import com.garnolor.android.common.model.searchlocation.CityModel

import java.util.ArrayList

import unnamed.CityHistoryStore
import unnamed.CityListUseCases
import unnamed.UseCaseExecutor

class ChineseHotCitiesFragment : BaseHotCitiesFragment() {

    lateinit var getCityListUseCase: CityListUseCases.GetCityListUseCase
    lateinit var useCaseExecutorBuilder: UseCaseExecutor.UseCaseExecutorBuilder
    private lateinit var useCaseExecutor: UseCaseExecutor

    lateinit var citySearchHistory: CityHistoryStore

    override fun getHistoryList(): ArrayList<CityModel> {
        val cities = citySearchHistory.getFilteredChinaHistory(4)
        return citySearchHistory.toCityModels(cities)
    }

    override fun initData() {
        events?.showLoadDialog()
        useCaseExecutor.execute(getCityListUseCase)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        useCaseExecutor = useCaseExecutorBuilder.register(
            getCityListUseCase,
            this::updateData
        ).build(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChineseHotCitiesFragment {
            return ChineseHotCitiesFragment()
        }
    }
}
