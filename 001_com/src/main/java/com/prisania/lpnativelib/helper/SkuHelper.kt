package com.prisania.lpnativelib.helper

import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.storepage.model.GoodsInfoFromUnity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SkuHelper {
    private const val KEY_FULL_3_GAME = "KEY_FULL_THREE_GAME"
    private const val KEY_S1S2: String = "KEY_FULL_S1S2"
    private const val KEY_S2S3: String = "KEY_FULL_S2S3"
    private const val KEY_S1S3: String = "KEY_FULL_S1S3"
    private const val KEY_S1: String = "KEY_FULL_S1"
    private const val KEY_S2: String = "KEY_FULL_S2"
    private const val KEY_S3: String = "KEY_FULL_S3" //第三季

    const val VIP_S1: String = "com.prisania.encyclopedia.s1"
    const val VIP_S2: String = "com.prisania.encyclopedia.s2"
    const val VIP_S3: String = "com.prisania.encyclopedia.s3"
    const val VIP_GAME: String = "com.prisania.encyclopedia.game"
    const val VIP_GAME_V1: String = "com.prisania.encyclopedia.gamelv1"
    const val VIP_GAME_V2: String = "com.prisania.encyclopedia.gamelv2"
    const val VIP_CARTOON: String = "com.prisania.encyclopedia.cartoon"
    const val VIP_LISTENER_STORY: String = "com.prisania.encyclopedia.listen"
    const val VIP_S1S2: String = "com.prisania.encyclopedia.s1s2"
    const val VIP_S2S3: String = "com.prisania.encyclopedia.s2s3"
    const val VIP_S1S3: String = "com.prisania.encyclopedia.s1s3"
    const val VIP_FULL_GAME: String = "com.prisania.encyclopedia.fullgame"
    const val VIP_FULL_GAME_INCLUSIVE_V3: String = "com.prisania.encyclopedia.s1s2s3"

    /**
     * Never cleared, so a key filled by an earlier list keeps its entry when a later list lacks
     * that product.
     */
    private val specialSkuMap = HashMap<String, GoodsInfoFromUnity>()

    private val skuList = ArrayList<GoodsInfoFromUnity>()

    /**
     * For the same key, a later product overwrites an earlier one.
     */
    private fun findSpecialSku() {
        skuList.forEach {
            if (!it.SubPackage.isNullOrEmpty()) {
                // A product with sub-packages only fills the single-season keys from its
                // sub-items; its own id is not mapped.
                it.SubPackage.orEmpty().forEach { skuModel ->
                    when (skuModel.referenceProductId) {
                        // The season-1 and game level-1 products share one key, as do season 2 and
                        // game level 2.
                        VIP_S1, VIP_GAME_V1  -> {
                            specialSkuMap[KEY_S1] = skuModel
                        }
                        VIP_S2, VIP_GAME_V2 -> {
                            specialSkuMap[KEY_S2] = skuModel
                        }
                        VIP_S3 -> {
                            specialSkuMap[KEY_S3] = skuModel
                        }
                    }
                }
                // Acts as continue: skips the bundle-id mapping below for this product.
                return@forEach
            }
            when (it.referenceProductId) {
                // The full-game product is stored under the S1S2 key and shadows an s1s2 entry
                // when listed later.
                VIP_S1S2, VIP_FULL_GAME -> {
                    specialSkuMap[KEY_S1S2] = it
                }
                VIP_S2S3 -> {
                    specialSkuMap[KEY_S2S3] = it
                }
                VIP_S1S3 -> {
                    specialSkuMap[KEY_S1S3] = it
                }
                VIP_FULL_GAME_INCLUSIVE_V3 -> {
                    specialSkuMap[KEY_FULL_3_GAME] = it
                }
                VIP_S1, VIP_GAME_V1 -> {
                    specialSkuMap[KEY_S1] = it
                }
                VIP_S2, VIP_GAME_V2  -> {
                    specialSkuMap[KEY_S2] = it
                }
                VIP_S3 -> {
                    specialSkuMap[KEY_S3] = it
                }
            }
        }
    }

    fun refreshSkuList () {
        getSkuList()
    }

    fun getSkuList(): List<GoodsInfoFromUnity> {
        // Cleared first, so a parse failure leaves the list empty rather than stale.
        skuList.clear()
        try {
            skuList.addAll(
                Gson().fromJson(
                    DataHelper.gameStoreData,
                    object : TypeToken<List<GoodsInfoFromUnity>>() {}.type
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findSpecialSku()
        // Returns the internal list itself, which the next call clears and refills.
        return skuList
    }

    fun getFullInclusive3Game(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_FULL_3_GAME]
    }

    fun getS1S2(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_S1S2]
    }

    fun getS2S3(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_S2S3]
    }

    fun getS1S3(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_S1S3]
    }

    fun getS1(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_S1]
    }

    fun getS2(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_S2]
    }

    fun getS3(): GoodsInfoFromUnity? {
        return specialSkuMap[KEY_S3]
    }

    /**
     * The key is one of the private KEY_ names, not a product id.
     */
    fun fetchSku (id: String): GoodsInfoFromUnity? {
        return specialSkuMap[id]
    }
}
