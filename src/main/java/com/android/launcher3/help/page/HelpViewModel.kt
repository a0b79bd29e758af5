/*
 * A view model for the help page: it loads help questions from a JSON asset, puts the flavour name
 * into their titles and splits them by type into general and launcher lists. It also resets the
 * default launcher or asks for a "not default" toast, and checks whether any app can handle a
 * support email intent. Every public method launches a coroutine in viewModelScope and publishes
 * its result with postValue into one of the four LiveData fields the screen observes. The fire
 * methods all route through pushAnalyticsEvent, which builds the event name and properties before
 * sending.
 */
package com.android.launcher3.help.page

import analytics.AnalyticsSender
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.android.launcher.DefaultHomeCompat
import com.android.launcher3.help.page.models.HelpQuestionsList
import com.android.launcher3.help.page.models.HelpQuestionsModel
import com.android.launcher3.util.MiscUtils
import com.google.gson.Gson
import com.welrovan.android.model.CustomAnalyticsEvent.Event
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import config.RemoteConfig

class HelpViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * The application is reached through a weak reference, and this object is asked whether the
     * launcher is currently the default home.
     */
    private var mDefaultHomeCompat: DefaultHomeCompat =
            DefaultHomeCompat.ContextHomeCompat(WeakReference(getApplication<Application>()))
    private val _generalQuestionsListLiveData = MutableLiveData<List<HelpQuestionsModel>?>()
    val generalQuestionsListLiveData: MutableLiveData<List<HelpQuestionsModel>?>
        get() = _generalQuestionsListLiveData
    private val _launcherQuestionsListLiveData = MutableLiveData<List<HelpQuestionsModel>?>()
    val launcherQuestionsListLiveData: MutableLiveData<List<HelpQuestionsModel>?>
        get() = _launcherQuestionsListLiveData
    private val _shouldShowNotDefaultToastLiveData = MutableLiveData<Boolean>()
    val shouldShowNotDefaultToastLiveData: MutableLiveData<Boolean>
        get() = _shouldShowNotDefaultToastLiveData
    private val _isEmailHandlerPresentLiveData = MutableLiveData<Intent?>()
    val isEmailHandlerPresentLiveData: MutableLiveData<Intent?>
        get() = _isEmailHandlerPresentLiveData
    /**
     * Only fireHelpPageOpenedEvent reads this value, sending it as eventsrc, so a caller must set
     * it before that call to report another source.
     */
    var source: String? = "MinusOne"

    fun clearDefaultLauncher() {
        viewModelScope.launch {
            // Only a default launcher can be reset; otherwise the "not default" toast is requested
            if (mDefaultHomeCompat.isDefaultHome()) {
                AnalyticsSender.sendEvent(Event.newEvent("chooser_opened")
                        .addProperty("event_label", "HelpPage"))
                MiscUtils.resetDefaultLauncher(getApplication<Application>())
                _shouldShowNotDefaultToastLiveData.postValue(false)
            } else {
                _shouldShowNotDefaultToastLiveData.postValue(true)
            }
        }
    }

    /**
     * Sends "help_link_clicked" with the title as strvalue, or "sapp_help_link_clicked" when
     * isSAppRequired is true.
     */
    fun fireButtonClickedEvent(title: String, isSAppRequired: Boolean = false) {
        viewModelScope.launch {
            pushAnalyticsEvent(
                    actionEvent = "help_link_clicked",
                    source = "HelpPage",
                    strValue = title,
                    isSAppRequired = isSAppRequired)
        }
    }

    fun fireHelpItemClickedEvent(title: String, isSAppRequired: Boolean = false) {
        viewModelScope.launch {
            pushAnalyticsEvent(
                    actionEvent = "help_item_clicked",
                    source = "HelpPage",
                    strValue = title,
                    isSAppRequired = isSAppRequired
            )
        }
    }

    fun fireHelpPageOpenedEvent(isSAppRequired: Boolean = false) {
        viewModelScope.launch {
            pushAnalyticsEvent(
                    actionEvent = "help_page_opened",
                    source = source,
                    isSAppRequired = isSAppRequired)
        }
    }

    fun getEmailHandlersList(packageManager: PackageManager) {
        viewModelScope.launch {
            // The mailto scheme limits matching activities to email handlers, and the recipient
            // address comes from the remote config key shown.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(RemoteConfig.getString("help_page_support_email_id")))
                putExtra(Intent.EXTRA_SUBJECT, "FeedBack")
            }
            // The flags argument is 0, so no extra match filtering is requested.
            val activities = packageManager.queryIntentActivities(intent, 0)
            // The intent is only published when some app can handle it
            _isEmailHandlerPresentLiveData.postValue(intent.takeIf { activities.isNotEmpty() })
        }
    }

    fun getHelpQuestionsList(fileName: String, flavourName: String) {
        viewModelScope.launch {
            // When the asset is missing or unreadable this list is empty, so both posted lists are
            // empty.
            val allQuestionsList = getHelpListFromAsset(fileName)
            val listWithFlavourName = getUpdatedListWithFlavourName(allQuestionsList, flavourName)
            // Items whose type is neither "General" nor "Launcher" appear in neither list.
            _generalQuestionsListLiveData.postValue(getFilteredListBasedOnType(listWithFlavourName, "General"))
            _launcherQuestionsListLiveData.postValue(getFilteredListBasedOnType(listWithFlavourName, "Launcher"))
        }
    }

    fun pushAnalyticsEvent(
            screen: String? = null,
            actionEvent: String,
            source: String? = null,
            strValue: String? = null,
            strValue2: String? = null,
            strValue3: String? = null,
            isSAppRequired: Boolean = false) {
        // Runs on the IO dispatcher, so the fire methods start a second coroutine off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            // With a non-empty screen, screen and actionEvent are joined with no separator, for
            // example "Help" and "Opened" give "HelpOpened", and the sapp prefix is then never
            // added.
            val event = Event.newEvent(
                    if (screen.isNullOrEmpty()) {
                        if (isSAppRequired && actionEvent.isNotEmpty()) "sapp_$actionEvent" else actionEvent
                    } else {
                        "$screen$actionEvent"
                    }
            )
            // An empty source adds no property, but empty strValue strings are still added as they
            // are.
            source?.let {
                if (it.isNotEmpty()) {
                    event.addProperty("eventsrc", it)
                }
            }
            strValue?.let {
                event.addProperty("strvalue", it)
            }
            strValue2?.let {
                event.addProperty("strvalue2", it)
            }
            strValue3?.let {
                event.addProperty("strvalue3", it)
            }
            AnalyticsSender.sendEvent(event)
        }
    }

    /**
     * Keeps the input order and matches type exactly, so case matters.
     */
    private fun getFilteredListBasedOnType(allQuestionsModels: List<HelpQuestionsModel>,
                                           type: String): List<HelpQuestionsModel> {
        val filteredList = ArrayList<HelpQuestionsModel>()
        for (questionsModel in allQuestionsModels) {
            if (questionsModel.type == type) {
                filteredList.add(questionsModel)
            }
        }
        return filteredList
    }

    /**
     * Any exception while opening or reading is printed and leaves content empty, which yields an
     * empty list instead of a parse.
     */
    private fun getHelpListFromAsset(fileName: String): ArrayList<HelpQuestionsModel> {
        var content = ""
        var input: InputStream? = null
        try {
            val assetsManager = getApplication<Application>().assets
            input = assetsManager?.open(fileName)
            input?.let {
                // The buffer is sized from available() and filled by one read call.
                val size = it.available()
                val buffer = ByteArray(size)
                it.read(buffer)
                content = String(buffer, Charsets.UTF_8)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            input?.close()
        }
        return if (content.isNotEmpty()) {
            Gson().fromJson(content,
                    HelpQuestionsList::class.java).questionsList
        } else ArrayList<HelpQuestionsModel>()
    }

    /**
     * Mutates the given models in place and returns the same list.
     */
    private fun getUpdatedListWithFlavourName(allQuestionsList: ArrayList<HelpQuestionsModel>,
        flavourName: String): ArrayList<HelpQuestionsModel> {
        // Titles carry an "appName" placeholder that is replaced by the flavour's name
        allQuestionsList.forEach {
            // The match ignores case, so with flavour "Demo" the title "About AppName" becomes
            // "About Demo".
            it.title = it.title.replace("appName", flavourName, true)
        }
        return allQuestionsList
    }
}
