// Stand-in for the ad SDK's CAdSplashData: one filled ad slot (its id, ecpm and the ad view).
package com.meltezo.adsdkgroup.model.splash

class CAdSplashData<T>(val slotId: Int, val ecpm: Int, val ad: T)
