/*
 * Local names for the hotwords SDK, its callback, exception and store types; two aliases both name
 * the SDK.
 */
package browserinternal

import com.welrovan.android.hotwords.HotwordsSdk

typealias HotwordsClient = HotwordsSdk
typealias HotwordsManager = HotwordsSdk
typealias HotwordsCallback = HotwordsSdk.HotwordsCallback
typealias HotwordsException = com.welrovan.android.hotwords.utils.HotwordsException
typealias HotwordsStore = com.welrovan.android.hotwords.HotwordsStore
