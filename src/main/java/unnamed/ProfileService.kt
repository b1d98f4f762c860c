/*
 * Each run returns the session manager's profile as it is at that moment; params is ignored.
 */
package unnamed

import com.garnolor.android.common.model.MyHrsProfile

/**
 * The stored profile of the logged-in user.
 */
class ProfileService(private val sessionManager: MyHrsSessionManager) : SuspendTask<MyHrsProfile> {
    override suspend fun run(params: Unit): MyHrsProfile = sessionManager.profile
}
