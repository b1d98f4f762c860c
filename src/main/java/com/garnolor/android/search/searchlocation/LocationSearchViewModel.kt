/*
 * Drives a location search screen: it focuses the search field, picks a search fragment from the
 * launching intent's extras and forwards typing and keyboard actions to that fragment. Typed text
 * is sanitized, stored in keyword and lastQuery, and searched after a one-second delay on the
 * main-thread handler. A search or done key action searches at once. The cancel view hides the
 * keyboard and closes the activity.
 */
package com.garnolor.android.search.searchlocation

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.garnolor.cn.android.R
import com.garnolor.android.common.widget.ClearableAutoCompleteTextView

import unnamed.ActivityViewModel
import unnamed.LoadDialogView
import unnamed.SearchFragmentFactory
import unnamed.StringSanitizer

class LocationSearchViewModel(activity: AppCompatActivity) :
    ActivityViewModel(activity),
    LoadDialogView,
    View.OnClickListener {

    /**
     * Set once in initViews; every call on it is null-safe, so input arriving without a fragment
     * is ignored.
     */
    private var fragment: BaseSearchFragment? = null
    private var keyword: String = ""
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Latest sanitized text; a delayed search runs only if its query still equals this when the
     * delay ends.
     */
    private var lastQuery = ""

    override fun initViews() {
        val editText = activity.findViewById<ClearableAutoCompleteTextView>(R.id.areaEditText)!!
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        activity.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(this)

        // Missing extras fall back to type 0 and no distance slider.
        val type = activity.intent.getIntExtra("searchType", 0)
        val isDisplayDistanceSlider = activity.intent.getBooleanExtra("display_distance_slider", false)

        fragment = SearchFragmentFactory().showSearchFragment(activity, editText, type, isDisplayDistanceSlider)

        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val query = view.text.toString()

                if (query.isNotEmpty()) {
                    // A leading # routes the query to onSearchByHKey and leaves the empty-state
                    // flag untouched.
                    if (query.startsWith("#")) {
                        fragment?.onSearchByHKey(query)
                    } else {
                        fragment?.onSearch(query)
                        fragment?.setEmptyShown(false)
                    }
                } else {
                    fragment?.setEmptyShown(true)
                    fragment?.showEmpty()
                }
                hideKeyboard()
                // True marks the key action as handled; other action ids return false so default
                // handling applies.
                return@setOnEditorActionListener true
            }
            false
        }

        editText.addTextChangedListener(object : TextWatcher {
            var lastText = ""
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                lastText = StringSanitizer.sanitize(charSequence.toString())
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val text = StringSanitizer.sanitize(editable.toString())
                keyword = text
                fragment?.setKeyword(keyword)
                lastQuery = keyword

                // Blankness is judged on the raw text, while the search uses the sanitized text,
                // so spaces alone show history but non-blank input that sanitizes to empty shows
                // the empty state.
                val trimmed = editable.toString().trim { it <= ' ' }
                
                if (trimmed.isEmpty()) {
                    fragment?.showHistory()
                    fragment?.setEmptyShown(true)
                } else if (text.isNotEmpty()) {
                    fragment?.setEmptyShown(false)
                    search(text)
                } else {
                    fragment?.setEmptyShown(true)
                    fragment?.showEmpty()
                }
            }
        })
    }

    fun hideKeyboard() {
        val imm = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The window token comes from the focused view, so nothing is hidden without one.
        if (imm != null && imm.isActive && activity.currentFocus != null) {
            activity.currentFocus?.windowToken.let {
                if (it != null) {
                    imm.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    private fun search(e: String) {
        lastQuery = e
        // Debounce: only search if the query is still the latest one after the delay
        handler.postDelayed({
            // Example: typing "be" then "bei" within a second posts two callbacks; the first finds
            // lastQuery is "bei" and skips, so only "bei" is searched.
            if (e == lastQuery) {
                fragment?.onSearch(e)
            }
        }, 1000)
    }

    override fun hideLoadDialog() {}
    override fun showLoadDialog() {}

    companion object {}

    override fun onClick(view: View) {
        when (view.id) {
             R.id.tv_cancel -> {
                 hideKeyboard()
                 activity.finish()
             }
        }
    }
}
