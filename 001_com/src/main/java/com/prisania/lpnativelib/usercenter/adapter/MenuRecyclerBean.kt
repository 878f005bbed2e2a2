/*
 * Builds the icon-and-type lists shown in each user-center menu section, pairing every
 * MenuItemType with a drawable resource. The account list depends on the stored user info and on
 * the "platform" entry in the app's manifest meta-data, which the two platform checks read. Each
 * getter builds a new ArrayList on every call, so callers never share a list instance.
 */
package com.prisania.lpnativelib.usercenter.adapter

import android.content.Context
import android.content.pm.PackageManager

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.data.DataHelper

/**
 * One menu row: itemType selects the action MenuClickHelper runs, and iconResId is the drawable
 * shown for it. Because this is a data class, equality compares both values.
 */
data class MenuRecyclerBean(val itemType: MenuItemType, val iconResId: Int) {
    companion object {
        /**
         * Study-management section, in display order: report, purchased courses, time lock and
         * study record.
         */
        fun getStudyManageMenus(): List<MenuRecyclerBean> = arrayListOf(
            MenuRecyclerBean(MenuItemType.StudyReport, R.drawable.menu_item_study_report),
            MenuRecyclerBean(MenuItemType.LessonsBuy, R.drawable.menu_item_course_buy),
            MenuRecyclerBean(MenuItemType.TimeLimit, R.drawable.menu_item_time_lock),
            MenuRecyclerBean(MenuItemType.StudyRecord, R.drawable.menu_item_study_record),
        )

        /**
         * Function section, in display order: settings, scan, image projection and about us.
         */
        fun getFuncManageMenus(): List<MenuRecyclerBean> = arrayListOf(
            MenuRecyclerBean(MenuItemType.Settings, R.drawable.menu_item_setting),
            MenuRecyclerBean(MenuItemType.Scan, R.drawable.menu_item_scan),
            MenuRecyclerBean(MenuItemType.IMageProjection, R.drawable.menu_item_image_projection),
            MenuRecyclerBean(MenuItemType.AboutUs, R.drawable.menu_item_about_uss),
        )

        /**
         * Built on every call. OrderDetail is left out when the user info has isEmail set, and
         * AutoRenew is added only when the manifest platform is Huawei. Example: a non-email user
         * on a Huawei build gets six items (Account, OrderDetail, Diagnose, Feedback, AutoRenew,
         * PrivacyAndServices), while an email user on any other build gets four.
         */
        fun getMyAccountMenus(ctx: Context): List<MenuRecyclerBean> =
            ArrayList<MenuRecyclerBean>().apply {
                add(MenuRecyclerBean(MenuItemType.Account, R.drawable.menu_item_account))
                if (!DataHelper.getUserInfo().isEmail) {
                    add(MenuRecyclerBean(MenuItemType.OrderDetail, R.drawable.menu_item_order_detail))
                }
                add(MenuRecyclerBean(MenuItemType.Diagnose, R.drawable.menu_item_diagonse))
                add(MenuRecyclerBean(MenuItemType.Feedback, R.drawable.menu_item_feedback))
                if(isPlatformHuawei(ctx)){
                    add(MenuRecyclerBean(MenuItemType.AutoRenew, R.drawable.menu_item_renew))
                }
                add(MenuRecyclerBean(MenuItemType.PrivacyAndServices, R.drawable.menu_item_privacy_service))
            }

        /**
         * Fixed seven-item account list that needs no context or user check. Unlike
         * getMyAccountMenus, it always includes OrderDetail and AutoRenew, and it also adds
         * Settings and AboutUs.
         */
        fun getMyAccountMenusHW(): List<MenuRecyclerBean> = arrayListOf(
            MenuRecyclerBean(MenuItemType.Account, R.drawable.menu_item_account),
            MenuRecyclerBean(MenuItemType.OrderDetail, R.drawable.menu_item_order_detail),
            MenuRecyclerBean(MenuItemType.Diagnose, R.drawable.menu_item_diagonse),
            MenuRecyclerBean(MenuItemType.Settings, R.drawable.menu_item_setting),
            MenuRecyclerBean(MenuItemType.Feedback, R.drawable.menu_item_feedback),
            MenuRecyclerBean(MenuItemType.AutoRenew, R.drawable.menu_item_renew),
            MenuRecyclerBean(MenuItemType.AboutUs, R.drawable.menu_item_about_uss),
        )

        /**
         * Looks up this package's own ApplicationInfo with meta-data and compares its "platform"
         * string for exact, case-sensitive equality with "Huawei".
         */
        fun isPlatformHuawei(context: Context): Boolean {
            return context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString("platform")=="Huawei"
        }

        /**
         * Uses the same meta-data lookup as isPlatformHuawei, but matches "Lenovo".
         */
        fun isPlatformLenovo(context: Context): Boolean {
            return context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString("platform")=="Lenovo"
        }
    }
}
