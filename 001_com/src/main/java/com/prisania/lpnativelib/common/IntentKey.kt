/*
 * Holds shared string keys so that the code storing a value and the code reading it use the same
 * text; every key here is distinct.
 */
package com.prisania.lpnativelib.common

object IntentKey {

    const val SCAN_FORM_KEY = "scanFormKey"
    const val CENTER_FORM_KEY = "centerFormKey"
    const val EXTRA_DATA = "data"
    const val EXTRA_DATA_MORE_1 = "data_more_1"
    const val EXTRA_DATA_MORE_2 = "data_more_2"
    const val EXTRA_DATA_MORE_3 = "data_more_3"
    const val EXTRA_RESULT_DATA = "result_data"
    const val ACTIVITY_TARGET_KEY = "Activity-Target-key"
    const val AUDIO_TIP_NAME_KEY = "audio_tip_name_key"

    /**
     * 数独-目录保存收缩-展开状态
     */
    const val SUDOKU_SP_SAVE = "save_ExpandCategory"

}
