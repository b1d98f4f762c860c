package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import unnamed.StringUtils

@Default(required = false, value = DefaultType.FIELD)
data class HRSCIUserAccount(
  var user: String? = null,
  var password: String? = null,
  var customerKey: String? = null,
  var myHRSUserPerson: HRSMyHRSUserPerson? = null,
  var myHRSNewsletter: HRSMyHRSNewsletter? = null,
  var userId: Int? = null,
  var conichiToken: String? = null
) {

  /**
   * Wipes the password and the person's data; user id, user name and token only if [clearIdentity] is set.
   */
  fun removePersonalData(clearIdentity: Boolean) {
    // User id, name and token survive unless clearIdentity is set, so the account can still be
    // recognised after a partial wipe.
    if (clearIdentity) {
      this.userId = null
      this.user = StringUtils.wipe(this.user)
      this.conichiToken = StringUtils.wipe(this.conichiToken)
    }
    // The password is wiped on every call; the person is skipped when myHRSUserPerson is null.
    this.password = StringUtils.wipe(this.password)
    this.myHRSUserPerson?.removePersonalData(clearIdentity)
  }
}
