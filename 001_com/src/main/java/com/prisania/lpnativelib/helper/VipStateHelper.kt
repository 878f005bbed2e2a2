/*
 * Holds the user's purchase and membership state in memory and answers lock and ownership
 * questions from it. setVipBean(String) parses the JSON, falling back to an empty bean when
 * parsing fails, then replaces ownedContentSet and expiryDate; addPaymentSuccessProduct adds ids
 * between loads. Season checks test SkuHelper product ids against the set, and s1Available,
 * s2Available and s3Available also pass whenever expiryDate is positive. getVipState folds
 * ownership into one VipState, which checkStoreMainSkuState and checkSubPackageState use to
 * decide, per store product, whether the current state matches.
 */
package com.prisania.lpnativelib.helper

import com.prisania.lpnativelib.homepage2.bean.HomeCourseWrapper
import com.prisania.lpnativelib.listener.story.bean.AudioData
import com.prisania.lpnativelib.router.bean.UserVipInfoBean
import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity
import com.google.gson.Gson
import com.lzx.starrysky.SongInfo

import java.util.HashSet

object VipStateHelper {

    private var vipBean: UserVipInfoBean? = null
    /**
     * Stays an empty wrapper until cacheArtCourseInfo is called; checkArtLock compares against its
     * resourceId.
     */
    private var artCourseInfo = HomeCourseWrapper()

    private val ownedContentSet = HashSet<String>()

    /**
     * Copied from the bean's VIPExpiryDate; the checks below only test whether it is positive.
     */
    private var expiryDate = 0L

    /**
     * Resets the set before copying ids, so ids added by addPaymentSuccessProduct are dropped
     * unless the new bean lists them. A null ownedContentIds leaves the set empty.
     */
    private fun setVipBean(bean: UserVipInfoBean) {
        ownedContentSet.clear()
        vipBean = bean
        expiryDate = vipBean!!.VIPExpiryDate
        vipBean?.ownedContentIds?.forEach { array ->
            ownedContentSet.add(array)
        }
    }

    fun addPaymentSuccessProduct(id: String) {
        ownedContentSet.add(id)
    }

    fun cacheArtCourseInfo(info: HomeCourseWrapper) {
        artCourseInfo = info
    }

    /**
     * Returns (is the cached art course resource, bundle not in the owned set). A null or
     * non-matching resourceId gives (false, false). When it matches, artCourseInfo.bundleId must
     * be non-null or the !! throws.
     */
    fun checkArtLock(resourceId: String?): Pair<Boolean, Boolean> {
        var isArtResource = false
        var isArtCourseAble = false
        resourceId?.apply {
            if (resourceId == artCourseInfo.resourceId) {
                isArtResource = true
                isArtCourseAble = artCourseAble(artCourseInfo.bundleId!!)
            }
        }
        return Pair(isArtResource, isArtCourseAble)
    }

    fun checkSpecialResource (resourceId: String): Boolean {
        return ownedContentSet.contains(resourceId)
    }

    fun checkCartoonResource(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_CARTOON)
    }

    /**
     * Unlocked when any one of these holds: courseType is 1, any season is available, the listen
     * product is owned, or CourseCacheHelper.checkResLockState returns true for resourceId.
     */
    fun checkListenerStoryResource(item: AudioData): Boolean {
        return item.courseType == 1 ||
                isVip() ||
                ownedContentSet.contains(SkuHelper.VIP_LISTENER_STORY) ||
                CourseCacheHelper.checkResLockState(item.resourceId)
    }

    fun checkListenerStoryResource(item: SongInfo): Boolean {
        // courseType is read from headData as a string; missing headData or key becomes "", so
        // only the other conditions can unlock. The artist field is passed as the resource id.
        val it = item.headData?.get("courseType") ?: ""
        return it == "1" ||
                isVip() ||
                ownedContentSet.contains(SkuHelper.VIP_LISTENER_STORY) ||
                CourseCacheHelper.checkResLockState(item.artist)
    }

    /**
     * Every type other than 2 passes; for type 2 a null resourceId is checked as "".
     */
    fun checkCartoonState(type: Int, resourceId: String? = ""): Boolean {
        return isVip() ||
                checkCartoonResource() ||
                type != 2 ||
                CourseCacheHelper.checkResLockState(resourceId ?: "")
    }

    fun checkGameResource(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_GAME)
    }

    fun setVipBean(sunlockDataString: String) {
        var bean: UserVipInfoBean
        try {
            bean = Gson().fromJson(sunlockDataString, UserVipInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            bean = UserVipInfoBean()
        }
        setVipBean(bean)
    }

    /**
     * The return inside apply exits lockGames: a VIP gets false, otherwise the result is true only
     * when VIP_GAME is not owned.
     */
    fun lockGames(): Boolean {
        return isVip().apply {
            return if (!this) {
                !checkGameResource()
            } else {
                false
            }
        }
    }

    /**
     * Only tests that expiryDate is positive; it is not compared with any clock.
     */
    private fun dateExpiry(): Boolean {
        return expiryDate > 0L
    }

    /**
     * Each season check includes dateExpiry, so a positive expiryDate alone makes this true.
     */
    fun isVip(): Boolean {
        return s1Available() || s2Available() || s3Available()
    }

    /**
     * Unlike s1Available, ignores bundles that include other seasons and the expiry date;
     * VIP_FULL_GAME still counts.
     */
    fun s1PureAvailable(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_S1) ||
                ownedContentSet.contains(SkuHelper.VIP_GAME_V1) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME)
    }

    fun s2PureAvailable(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_S2) ||
                ownedContentSet.contains(SkuHelper.VIP_GAME_V2) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME)
    }

    fun s1Available(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_S1) ||
                ownedContentSet.contains(SkuHelper.VIP_GAME_V1) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME) ||
                ownedContentSet.contains(SkuHelper.VIP_S1S2) ||
                ownedContentSet.contains(SkuHelper.VIP_S1S3) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME_INCLUSIVE_V3)||
                dateExpiry()
    }

    fun s2Available(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_S2) ||
                ownedContentSet.contains(SkuHelper.VIP_GAME_V2) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME) ||
                ownedContentSet.contains(SkuHelper.VIP_S1S2) ||
                ownedContentSet.contains(SkuHelper.VIP_S2S3) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME_INCLUSIVE_V3) ||
                dateExpiry()
    }

    fun s3Available(): Boolean {
        return ownedContentSet.contains(SkuHelper.VIP_S3) ||
                ownedContentSet.contains(SkuHelper.VIP_S1S3) ||
                ownedContentSet.contains(SkuHelper.VIP_S2S3) ||
                ownedContentSet.contains(SkuHelper.VIP_FULL_GAME_INCLUSIVE_V3) ||
                dateExpiry()
    }


    /**
     * True when bundleId is absent from the owned set.
     */
    fun artCourseAble(bundleId: String): Boolean {
        return !ownedContentSet.contains(bundleId)
    }

    /**
     * Branches are tried in order and the first match wins. Example: owned {VIP_S1, VIP_S2S3}
     * gives s1Owned, s2Owned (via s2s3Owned) and s3Owned, so FULL3GAME; owned {VIP_S1S2} gives
     * s1Owned and s2Owned but no s3Owned, so FULLGAME. expiryDate is consulted only when nothing
     * is owned, giving VIP_EXPIRYDATE.
     */
    fun getVipState(): VipState {
        val fullGame3Owned = ownedContentSet.contains(SkuHelper.VIP_FULL_GAME_INCLUSIVE_V3)
        val fullGameOwned = ownedContentSet.contains(SkuHelper.VIP_FULL_GAME) || ownedContentSet.contains(SkuHelper.VIP_S1S2)
        val s2s3Owned = ownedContentSet.contains(SkuHelper.VIP_S2S3)
        val s1s3Owned = ownedContentSet.contains(SkuHelper.VIP_S1S3)
        val s1Owned = ownedContentSet.contains(SkuHelper.VIP_S1) ||
                ownedContentSet.contains(SkuHelper.VIP_GAME_V1) ||
                fullGameOwned ||
                s1s3Owned
        val s2Owned =  ownedContentSet.contains(SkuHelper.VIP_S2) ||
                ownedContentSet.contains(SkuHelper.VIP_GAME_V2) ||
                fullGameOwned ||
                s2s3Owned
        val s3Owned = ownedContentSet.contains(SkuHelper.VIP_S3) ||
                s2s3Owned ||
                s1s3Owned
        return when {
            fullGame3Owned || (fullGameOwned && s3Owned) || (s1Owned && s2Owned && s3Owned) -> {
                VipState.FULL3GAME
            }
            fullGameOwned || (s1Owned && s2Owned) -> {
                VipState.FULLGAME
            }
            s2s3Owned || (s2Owned && s3Owned) -> {
                VipState.VIP_SEASON23
            }
            s1s3Owned || (s1Owned && s3Owned) -> {
                VipState.VIP_SEASON13
            }
            s3Owned -> {
                VipState.VIP_SEASON3
            }
            s2Owned -> {
                VipState.VIP_SEASON2
            }
            s1Owned -> {
                VipState.VIP_SEASON1
            }
            (expiryDate > 0) -> {
                VipState.VIP_EXPIRYDATE
            }
            else -> {
                VipState.NONEVIP
            }
        }
    }

    /**
     * True when the current state is one of those listed for skuId; unknown ids give false.
     * Example: VIP_S3 with state VIP_SEASON13 gives true. FULL3GAME matches only
     * VIP_FULL_GAME_INCLUSIVE_V3.
     */
    fun checkStoreMainSkuState(skuId: String): Boolean {
        val state = getVipState()
        val complexList = mutableListOf(VipState.VIP_SEASON3, VipState.VIP_SEASON13, VipState.VIP_SEASON23)
        return when (skuId) {
            SkuHelper.VIP_S1 -> {
                state == VipState.VIP_SEASON1 || state == VipState.FULLGAME || state == VipState.VIP_SEASON13
            }
            SkuHelper.VIP_S2 -> {
                state == VipState.VIP_SEASON2 || state == VipState.FULLGAME || state == VipState.VIP_SEASON23
            }
            SkuHelper.VIP_S3 -> {
                state in complexList
            }
            SkuHelper.VIP_S1S2 -> {
                state in mutableListOf(VipState.FULLGAME, VipState.VIP_SEASON13, VipState.VIP_SEASON23, VipState.VIP_SEASON1, VipState.VIP_SEASON2)
            }
            SkuHelper.VIP_S2S3 -> {
                state in mutableListOf(VipState.VIP_SEASON23, VipState.FULLGAME, VipState.VIP_SEASON13, VipState.VIP_SEASON2, VipState.VIP_SEASON3)
            }
            SkuHelper.VIP_S1S3 -> {
                state in mutableListOf(VipState.VIP_SEASON13, VipState.FULLGAME, VipState.VIP_SEASON23, VipState.VIP_SEASON1, VipState.VIP_SEASON3)
            }
            SkuHelper.VIP_FULL_GAME -> {
                state in mutableListOf(VipState.FULLGAME, VipState.VIP_SEASON13, VipState.VIP_SEASON23, VipState.VIP_SEASON1, VipState.VIP_SEASON2)
            }
            SkuHelper.VIP_FULL_GAME_INCLUSIVE_V3 -> {
                state == VipState.FULL3GAME
            }
            SkuHelper.VIP_GAME_V2 -> {
                state in mutableListOf(VipState.VIP_SEASON2, VipState.FULLGAME, VipState.VIP_SEASON23)
            }
            SkuHelper.VIP_GAME_V1 -> {
                state in mutableListOf(VipState.VIP_SEASON1, VipState.FULLGAME, VipState.VIP_SEASON13)
            }
            else -> {
                false
            }
        }
    }

    /**
     * FULL3GAME passes outright; otherwise every item's referenceProductId must pass
     * checkStoreMainSkuState, with null ids checked as "" and so failing. An empty list gives
     * true.
     */
    fun checkSubPackageState(list: List<GoodsInfoFromUnity>): Boolean {
        val vipState = getVipState()
        return if (vipState != VipState.FULL3GAME) {
            return !list.map {
                checkStoreMainSkuState(it.referenceProductId ?: "")
            }.contains(false)
        } else {
            true
        }
    }

    /**
     * Declaration order does not match priority; the branch order in getVipState decides which
     * state is returned.
     */
    enum class VipState {
        FULL3GAME,
        FULLGAME,
        VIP_SEASON23,
        VIP_SEASON13,
        NONEVIP,
        VIP_SEASON1,
        VIP_SEASON2,
        VIP_SEASON3,
        VIP_EXPIRYDATE
    }

    fun getVipExpiryDate(): Long {
        return expiryDate
    }

    /**
     * Same membership test as checkSpecialResource.
     */
    fun isTestCourse(resId: String): Boolean {
        return ownedContentSet.contains(resId)
    }
}
