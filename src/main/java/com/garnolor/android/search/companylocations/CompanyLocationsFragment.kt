/*
 * Shows one level of a company-location tree as a list, with the level picked by a deque of list
 * positions passed in the fragment arguments. On a tap, the tapped position is appended to a copy
 * of that deque, and the tapped entry and the new path go to the host through
 * LocationSelectionListener. A missing or empty level closes the host activity instead.
 */
package com.garnolor.android.search.companylocations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.garnolor.android.common.corporate.dao.CorporateLocations
import com.garnolor.android.common.dependencyinjection.BaseDiFragment
import com.garnolor.cn.android.R
import java.util.ArrayDeque
import unnamed.CompanyLocationsAdapter
import unnamed.CompanyLocationsTreeHelper
import unnamed.CountrySelectionHelper
import unnamed.ItemClickListeners

class CompanyLocationsFragment : BaseDiFragment() {

    lateinit var companyLocationsTreeHelper: CompanyLocationsTreeHelper
    lateinit var countrySelectionHelper: CountrySelectionHelper
    private var companyLocationsCallback: LocationSelectionListener? = null

    /**
     * inject() sets the lateinit helpers before onViewCreated reads them. The host is kept as the
     * listener only if it implements LocationSelectionListener; otherwise taps do nothing.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
        companyLocationsCallback = context as? LocationSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_company_locations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no stored argument (newInstance called with null), the path is an empty deque.
        val positionsBreadCrumbs: ArrayDeque<Int> = (arguments?.getSerializable(EXTRA_POSITIONS_BREADCRUMBS) as? ArrayDeque<Int>)
            ?: ArrayDeque()
        val companyLocations = companyLocationsTreeHelper.getCompanyLocations(positionsBreadCrumbs)
        // A null or empty result ends the whole activity (see the else branch) rather than showing
        // an empty list.
        if (companyLocations != null && companyLocations.isNotEmpty()) {
            val listView = view.findViewById<ListView>(R.id.companyLocations)!!
            listView.adapter = CompanyLocationsAdapter(
                requireContext(), companyLocations,
                countrySelectionHelper,
            )
            listView.onItemClickListener =
                ItemClickListeners.create { parent: AdapterView<*>?, v: View?, position: Int, id: Long ->
                    val nextPositionsBreadcrumbs = ArrayDeque(positionsBreadCrumbs)
                    nextPositionsBreadcrumbs.offer(position)
                    if (companyLocationsCallback != null) {
                        companyLocationsCallback!!.onLocationSelected(
                            companyLocations[position],
                            nextPositionsBreadcrumbs,
                        )
                    }
                }
        } else {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface LocationSelectionListener {

        fun onLocationSelected(
            companyLocation: CorporateLocations,
            positionsBreadcrumbs: ArrayDeque<Int>,
        )
    }

    companion object {
        private const val EXTRA_POSITIONS_BREADCRUMBS = "extra_positions_breadcrumbs"

        /**
         * A null path leaves the key out of the bundle, and onViewCreated then falls back to an
         * empty deque.
         */
        fun newInstance(positionsBreadcrumbs: ArrayDeque<Int>? = null): CompanyLocationsFragment {
            val fragment = CompanyLocationsFragment()
            val args = Bundle()
            if (positionsBreadcrumbs != null) {
                args.putSerializable(EXTRA_POSITIONS_BREADCRUMBS, positionsBreadcrumbs)
            }
            fragment.setArguments(args)
            return fragment
        }
    }
}
