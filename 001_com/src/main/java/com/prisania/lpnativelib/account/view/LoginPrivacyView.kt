/*
 * Shows a consent line with tappable links and a checkbox image that the user toggles, for the
 * normal and quick login screens. refreshPrivacyView builds the spanned text for the current
 * LoginMode and then redraws the checkbox, so setMode changes both. checkState starts as true and
 * flips on each tap of checkImg. Callers read it through getCheckState, which also marks an
 * unchecked box with a different image.
 */
package com.prisania.lpnativelib.account.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.account.udc.QuickLoginHelper
import com.prisania.lpnativelib.data.DataHelper
import com.prisania.lpnativelib.databinding.LoginHalfPrivacyLayBinding
import com.prisania.lpnativelib.util.buildColorfulStrSpan
import com.prisania.lpnativelib.util.buildWebUrlClickSpan

class LoginPrivacyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var currentLoginMode: LoginMode = LoginMode.MODE_NORMAL
    /**
     * Starts checked, so a fresh view reports consent until the user taps the box.
     */
    private var checkState: Boolean = true
    private val loginPrivacyVb: LoginHalfPrivacyLayBinding

    init {
        loginPrivacyVb = LoginHalfPrivacyLayBinding.inflate(LayoutInflater.from(context), this, true)
        // LinkMovementMethod is what lets a TextView pass taps to the clickable spans in its text;
        // without it the web-link spans built below would not respond.
        loginPrivacyVb.quickLoginPrivacyTv.movementMethod = LinkMovementMethod.getInstance()
        refreshPrivacyView()
        setListener()
    }

    private fun setListener() {
        loginPrivacyVb.checkImg.setOnClickListener {
            checkState = !checkState
            refreshCheckImgView()
        }
    }

    /**
     * Rebuilds the text for the new mode but keeps checkState, so switching modes does not reset
     * the user's choice.
     */
    fun setMode(mode: LoginMode) {
        currentLoginMode = mode
        refreshPrivacyView()
    }

    private fun refreshPrivacyView() {
        val spanBuilder = SpannableStringBuilder()
        // MODE_NORMAL shows the terms and privacy links. Any other mode, here MODE_QUICK, puts a
        // first link named after QuickLoginHelper's protocol name in front and wraps each link
        // title in book-title brackets.
        if (currentLoginMode == LoginMode.MODE_NORMAL) {
            spanBuilder.append(buildColorfulStrSpan("已同意我们的 ", "#999999"))
            spanBuilder.append(
                buildWebUrlClickSpan(
                    "服务条款",
                    "#000000",
                    DataHelper.termsOfServiceURL
                )
            )
            spanBuilder.append(buildColorfulStrSpan(" 和 ", "#999999"))
            spanBuilder.append(
                buildWebUrlClickSpan(
                    "隐私策略",
                    "#000000",
                    DataHelper.privacyPolicyURL
                )
            )
        } else {
            spanBuilder.append(buildColorfulStrSpan("创建账号表示您已同意我们的 ", "#999999"))
            spanBuilder.append(
                buildWebUrlClickSpan(
                    "《${QuickLoginHelper.quickLoginProtocolName}》",
                    "#000000",
                    QuickLoginHelper.quickLoginProtocolUrl ?: ""
                )
            )
            spanBuilder.append(buildColorfulStrSpan("和", "#999999"))
            spanBuilder.append(
                buildWebUrlClickSpan(
                    "《服务条款》",
                    "#000000",
                    DataHelper.termsOfServiceURL
                )
            )
            spanBuilder.append(
                buildWebUrlClickSpan(
                    "《隐私策略》",
                    "#000000",
                    DataHelper.privacyPolicyURL
                )
            )
        }
        loginPrivacyVb.quickLoginPrivacyTv.text = spanBuilder
        refreshCheckImgView()
    }

    /**
     * Returns the current state, but when it is unchecked it first swaps in
     * login_privacy_uncheck_2 in place of the uncheck_1 image, so calling it before a login
     * attempt visibly flags the missing consent. The next refreshCheckImgView puts uncheck_1 back.
     */
    fun getCheckState(): Boolean {
        if (!checkState) {
            loginPrivacyVb.checkImg.setImageResource(R.drawable.login_privacy_uncheck_2)
        }
        return checkState
    }

    private fun refreshCheckImgView() {
        if (checkState) {
            loginPrivacyVb.checkImg.setImageResource(R.drawable.quick_login_check)
        } else {
            loginPrivacyVb.checkImg.setImageResource(R.drawable.login_privacy_uncheck_1)
        }
    }

    enum class LoginMode {
        MODE_NORMAL,
        MODE_QUICK
    }

}
