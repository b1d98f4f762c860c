/*
 * Handles a selected options-menu item for HotelSearchFragment and reports whether it was
 * consumed. Three item ids trigger fragment actions and return true. Any other id goes back to the
 * fragment's onOptionsItemSelected, and that result is returned.
 */
package com.garnolor.android.searchresult

import android.content.Intent
import android.view.MenuItem
import com.garnolor.android.common.settings.SettingsChangeObserver
import com.garnolor.android.settings.SettingsActivity
import com.garnolor.cn.android.R
import unnamed.AppPreferences
import unnamed.BooleanTask
import unnamed.DateUtils2

class MenuItemAction(val item: MenuItem, val fragment: HotelSearchFragment) : BooleanTask<Boolean> {
    override fun run(): Boolean {
        return when (item.itemId) {
            R.id.action_call_hotline -> {
                fragment.handleTelephonyDialog()
                true
            }
            R.id.action_create_shortcut -> {
                fragment.showCreateShortcutDialog()
                true
            }
            R.id.action_settings -> {
                // A new settings observer is stored on the fragment before the settings screen
                // opens with request code 0.
                fragment.settingsObserver = SettingsChangeObserver(AppPreferences.getInstance())
                val intent = Intent(fragment.context, SettingsActivity::class.java)
                DateUtils2.startFragmentActivityForResult(fragment, intent, 0)
                true
            }
            else -> {
                fragment.onOptionsItemSelected(item)
            }
        }
    }
}
