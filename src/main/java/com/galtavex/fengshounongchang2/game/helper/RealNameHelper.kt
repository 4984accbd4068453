/*
 * Runs real-name verification and limits play time for minors. openRealname shows the verification
 * overlay and keeps reopening it until it reports success, which then calls queryRealname.
 * queryNeedRealName starts the flow: it either opens verification or fetches the stored ID number.
 * queryRealname passes that ID number to adultCheck, which sets App.isAdult and may show the minor
 * notice. queryWorkDay stores the server's day flag in OverlayTips.isWeekend, and adultCheck reads
 * it during the 20 o'clock hour, so that flag only counts once the workday request has finished.
 */
package com.galtavex.fengshounongchang2.game.helper

import api.RealNameApi
import callback.BackCallback
import common.ResultCallback
import com.mivono.base.ui.BaseActivity
import com.galtavex.fengshounongchang2.application.App
import com.galtavex.fengshounongchang2.game.model.IdCardX
import com.galtavex.fengshounongchang2.game.model.ShowRealName
import com.galtavex.fengshounongchang2.game.model.WorkDay
import com.galtavex.fengshounongchang2.game.overlay.OverlayMinorTips
import com.galtavex.fengshounongchang2.game.overlay.OverlayRealnameVerified
import com.galtavex.fengshounongchang2.game.overlay.OverlayTips
import error.ApiError
import observer.BaseObserver
import java.util.Calendar

object RealNameHelper {

    /**
     * Any result other than 0, null included, shows the tips overlay. Closing that overlay calls
     * openRealname again, so the user loops until verification returns 0.
     */
    fun openRealname(activity: BaseActivity) {
        activity.open(OverlayRealnameVerified(object : ResultCallback<Int> {
            override fun back(t: Int?) {
                t?.let {
                    if (it == 0) {
                        //认证成功
                        queryRealname(activity)
                    } else {
                        //认证失败
                        activity.open(OverlayMinorTips(object : BackCallback {
                            override fun back() {
                                openRealname(activity)
                            }
                        }))
                    }
                } ?: let {
                    activity.open(OverlayMinorTips(object : BackCallback {
                        override fun back() {
                            openRealname(activity)
                        }
                    }))
                }
            }
        }))
    }

    /**
     * Expects a yyyyMMdd string. Any other length returns false, and so does a part that is not
     * numeric, because toInt throws and the catch returns false.
     */
    fun ageGreatThan18(birthday: String): Boolean {
        if (birthday.length != 8) {
            return false
        } else {
            try {
                val year = birthday.substring(0, 4).toInt()
                val month = birthday.substring(4, 6).toInt()
                val day = birthday.substring(6).toInt()
                val birthDate = Calendar.getInstance()
                // Calendar months are zero-based
                birthDate[year, month - 1] = day
                val time = Calendar.getInstance()
                time.add(Calendar.YEAR, -18)
                // The result is true when the birth date is on or before the date 18 years back
                // from now, so someone whose 18th birthday is today counts as an adult.
                return !time.before(birthDate)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

    /**
     * Also expects yyyyMMdd and returns false on a bad length or non-numeric parts.
     */
    fun ageLessThanOrEquals8(birthday: String): Boolean {
        if (birthday.length != 8) {
            return false
        } else {
            try {
                val year = birthday.substring(0, 4).toInt()
                val month = birthday.substring(4, 6).toInt()
                val day = birthday.substring(6).toInt()
                val birthDate = Calendar.getInstance()
                // Calendar months are zero-based
                birthDate[year, month - 1] = day
                val time = Calendar.getInstance()
                time.add(Calendar.YEAR, -8)
                // The result is true when the birth date is on or after the date 8 years back, so
                // a child turning 8 today qualifies and a 9-year-old does not.
                return !birthDate.before(time)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

    /**
     * 未成年人特判
     */
    fun childCheck(idNumber: String, baseActivity: BaseActivity): Boolean {
        return false
    }

    /**
     * 成年人检测
     */
    fun adultCheck(idNumber: String, baseActivity: BaseActivity): Boolean {
        // An 18-digit ID holds yyyyMMdd at index 6 to 13. A 15-digit ID holds yyMMdd at index 6 to
        // 11, and the code assumes the 1900s. Any other length falls back to a fixed birthday
        // string.
        val birthday: String
        if (idNumber.length == 15) {
            birthday = "19" + idNumber.substring(6, 12);
        } else if (idNumber.length == 18) {
            birthday = idNumber.substring(6, 14)
        } else {
            birthday = "20000101"
        }
        val adult = ageGreatThan18(birthday)
        // App.isAdult is set on every call, before the gating decision is made.
        App.isAdult = adult
        // Returns true only when the minor notice was opened, and queryRealname then returns
        // early. Adults, and minors while App.isReady() is true, get false with no overlay.
        return if (!adult && !App.isReady()) {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // During hour 20 the notice appears only if OverlayTips.isWeekend is false. At every
            // other hour a minor always sees it.
            if (hour == 20) {
                if(!OverlayTips.isWeekend){
                    baseActivity.open(OverlayTips(
                        content = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"
                    ))
                    return true
                }else{
                    return false
                }
            }else {
                baseActivity.open(OverlayTips(
                    content = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"
                ))
                return true
            }
        } else {
            false
        }
    }

    fun ageCheck(idNumber: String, baseActivity: BaseActivity): Boolean {
        // Gives the same result and side effects as adultCheck.
        return adultCheck(idNumber, baseActivity)
    }

    /**
     * On success, a true isShow opens verification and returns early. Otherwise queryRealname
     * runs, and a false adultSymbol also shows the minor notice. A null isShow or adultSymbol
     * counts as not set. A failure is only handed to the base observer.
     */
    fun queryNeedRealName(activity: BaseActivity) {
        RealNameApi.needRealName()
            .subscribe(object : BaseObserver<ShowRealName>(activity.disposable) {
                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                }

                override fun onSuccess(vm: ShowRealName) {
                    vm.isShow?.let {
                        if (it) {
                            openRealname(activity)
                            return
                        }
                    }
                    // This request is asynchronous, so the adultSymbol notice below opens without
                    // waiting for its result.
                    queryRealname(activity)

                    vm.adultSymbol?.let {
                        if (it) {

                        } else {
                            activity.open(OverlayTips(
                                content = "亲爱的玩家：\n由于您是未成年，仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏，敬请谅解！"
                            ))
                        }
                    }
                }
            })
    }

    /**
     * Sends today's date with no zero padding: month 3, day 7 is sent as year-3-7.
     */
    fun queryWorkDay() {
        val instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the +1.
        val month = instance.get(Calendar.MONTH) + 1
        val day = instance.get(Calendar.DATE)
        val workday = "${year}-${month}-${day}"
        RealNameApi.workDay(workday)
            .subscribe(object : BaseObserver<ArrayList<WorkDay>>() {
                override fun onSuccess(vm: ArrayList<WorkDay>) {
                    vm.let {
                        // An empty list leaves the previous OverlayTips.isWeekend value unchanged.
                        if (it.isNotEmpty()) {
                            // Only the first entry is read. A daycode of 1 or 2, or a weekday of
                            // 5, sets the flag.
                            val isWeekend =
                                it[0].daycode == 1 || it[0].daycode == 2 || it[0].weekday == 5
                            OverlayTips.isWeekend = isWeekend
                        }
                    }
                }
            })
    }

    fun queryRealname(activity: BaseActivity) {
        RealNameApi.realname()
            .subscribe(object : BaseObserver<IdCardX>(activity.disposable) {
                // A failed lookup sends the user back to the verification overlay.
                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    openRealname(activity)
                }

                override fun onSuccess(vm: IdCardX) {
                    // A null or empty certId skips adultCheck, so nothing further happens.
                    vm.certId?.let {
                        if (it.isNotEmpty()) {
                            if (adultCheck(it, activity)) {
                                return
                            }
                        }
                    }


                }
            })
    }


}
