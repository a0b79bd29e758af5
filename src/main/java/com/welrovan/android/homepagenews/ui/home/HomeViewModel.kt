/*
 * Loads news tabs, recommended and video news, trending topics, location, user preferences, in-app
 * headlines and weather from NewsRepository, each in its own viewModelScope coroutine, and
 * publishes the results to MutableLiveData fields through postValue. Callers trigger a load, then
 * observe the matching LiveData for the result. getNews, getVideoNews and getWeatherInfo all share
 * loaderLiveData: each sets it true before its request and false afterwards, so the flag shows
 * whichever call posted last. For news tabs other than US_NEWS and VIDEO, the source is picked by
 * checking the device country against a Remote Config list.
 */
package com.welrovan.android.homepagenews.ui.home

import android.content.Context
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.api.Result.Status.ERROR
import com.welrovan.android.homepagenews.api.Result.Status.LOADING
import com.welrovan.android.homepagenews.api.Result.Status.SUCCESS
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.model.DailyWeatherInfo
import com.welrovan.android.homepagenews.model.Forecast
import com.welrovan.android.homepagenews.model.HourlyWeatherInfo
import com.welrovan.android.homepagenews.model.LocationResponseDTO
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.model.NewsProvider
import com.welrovan.android.homepagenews.model.NewsTab
import com.welrovan.android.homepagenews.model.UserInterestRequest
import com.welrovan.android.homepagenews.model.WeatherFeed
import com.welrovan.android.homepagenews.utils.CurrentTimeZone
import com.welrovan.android.homepagenews.utils.Utils
import com.welrovan.android.util.Utilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * The context is used only to turn coordinates into a city name in getWeatherInfo.
 */
class HomeViewModel(
    private val newsRepository: NewsRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Only getNews writes newsMapLiveData. Each post carries the NewsItem with its feed list, so
     * one observer can serve every tab.
     */
    var newsMapLiveData = MutableLiveData<NewsTab>()
    var recommendedNewsMapLiveData = MutableLiveData<NewsTab>()
    var videoNewsLiveData = MutableLiveData<NewsTab>()
    /**
     * getNews, getVideoNews and getWeatherInfo all write this flag. None of them coordinates with
     * the others.
     */
    var loaderLiveData = MutableLiveData<Boolean>()
    var locationLiveData = MutableLiveData<Result<LocationResponseDTO>>()
    var weatherFeedLiveData=MutableLiveData<WeatherFeed>()
    val userNewsPreferenceListLiveData = MutableLiveData<List<NewsProvider>>()
    val topNewsForInAppMessage = MutableLiveData<List<NewsFeed>>()
    /**
     * currentTries is not read or written anywhere in this class.
     */
    private var currentTries=0

    /**
     * The whole Result is posted, error status included, so observers must check its status
     * themselves.
     */
    fun getHotTopics() {
        viewModelScope.launch {
            val result = newsRepository.getTrendingTopics()
            trendingTopicsLiveData.postValue(result)
        }
    }

    fun getInAppNewsFeeds() {
        viewModelScope.launch {
            val newsFeedResponse=newsRepository.getTopNewsForInAppMessage()
            // Null or empty responses post nothing, so observers keep whatever value they had
            // before.
            if (!newsFeedResponse.isNullOrEmpty()){
                topNewsForInAppMessage.postValue(newsFeedResponse)
            }
        }
    }

    fun getLocationInfo() {
        viewModelScope.launch {
            // The Result from fetchLocation is forwarded unchanged, whatever its status.
            locationLiveData.postValue(newsRepository.fetchLocation())
        }
    }

    fun getNews(newsTabItem: NewsItem, uniqueId:String) {
        viewModelScope.launch {
            val countryName= Utilities.getCountryName()
            loaderLiveData.postValue(true)
            // A TypeToken is needed because generic type arguments are erased at runtime, so Gson
            // could not otherwise produce a List<String?>.
            val type = object : TypeToken<List<String?>?>() {}.type
            val countriesList = Gson().fromJson<List<String?>>(
                FirebaseRemoteConfig.getInstance().getString("countries_for_category_wise_news"),
                type
            )
            // US_NEWS and VIDEO always use getNews. Any other tab uses getCategoryWiseNews only
            // when the device country appears in the Remote Config list. For example, a tab whose
            // category is neither of those, on a device whose country is listed, calls
            // getCategoryWiseNews(country, category, "167", uniqueId).
            val result = when {
                newsTabItem.category == NewsItem.US_NEWS.category ||
                        newsTabItem.category == NewsItem.VIDEO.category ->
                    newsRepository.getNews(newsTabItem.category, newsTabItem.idesc, uniqueId)
                // A null countryName makes let return null, and null == true is false, so the code
                // falls through to getNews.
                countryName?.let { countriesList.contains(it) } == true ->
                    newsRepository.getCategoryWiseNews(countryName, newsTabItem.category, "167", uniqueId)

                else -> {
                    newsRepository.getNews(newsTabItem.category, newsTabItem.idesc, uniqueId)
                }
            }
            val newsResponse = result.data
            when (result.status) {
                SUCCESS -> {
                    // On SUCCESS with null newsFeeds nothing reaches newsMapLiveData, but the
                    // loader is still cleared.
                    val newsList: List<NewsFeed>? = newsResponse?.newsFeeds
                    newsList?.let {
                        newsMapLiveData.postValue(NewsTab(newsTabItem, it))
                    }
                    loaderLiveData.postValue(false)
                }
                ERROR -> {
                    // On ERROR an empty list is posted, so observers still receive a NewsTab for
                    // this item.
                    newsMapLiveData.postValue(NewsTab(newsTabItem, mutableListOf()))
                    loaderLiveData.postValue(false)
                }
                LOADING -> loaderLiveData.postValue(false)
            }

        }
    }

    /**
     * This field is declared after the methods, but it is initialized during construction, so it
     * exists before getHotTopics can run.
     */
    val trendingTopicsLiveData= MutableLiveData<Result<JsonObject>>()


    /**
     * Each read builds a new LinkedHashMap with the first six NewsItem constants in declaration
     * order, each mapped to an empty list. Indexing values() directly requires NewsItem to have at
     * least six constants.
     */
    val newsTabs: MutableMap<NewsItem, List<NewsFeed>>
        get() {
            val newsTabs: MutableMap<NewsItem, List<NewsFeed>> = LinkedHashMap()
            for (i in 0..5) {
                val tabItem = NewsItem.values()[i]
                newsTabs[tabItem] = mutableListOf()
            }
            return newsTabs
        }

    /**
     * This follows the getNews result handling, but always requests the RECOMMENDED_NEWS tab and
     * never touches loaderLiveData.
     */
    fun getRecommendedNews(uniqueId: String) {
        val newsTabItem = NewsItem.RECOMMENDED_NEWS
        viewModelScope.launch {
                val result = newsRepository.getRecommendedNews(uniqueId)
                val newsResponse = result.data
                when (result.status) {
                    SUCCESS -> {
                        val newsList: List<NewsFeed>? = newsResponse?.newsFeeds
                        newsList?.let {
                            recommendedNewsMapLiveData.postValue(NewsTab(newsTabItem, it))
                        }
                    }
                    ERROR -> {
                        recommendedNewsMapLiveData.postValue(NewsTab(newsTabItem, mutableListOf()))
                    }
                    // A LOADING result leaves recommendedNewsMapLiveData unchanged.
                    LOADING -> {}
                }

        }
    }

    fun getUserPreferences() {
        viewModelScope.launch {
            userNewsPreferenceListLiveData.postValue(newsRepository.getUserPreferences())
        }
    }

    /**
     * The source selection matches getNews, but the work runs on Dispatchers.IO and results go to
     * videoNewsLiveData. postValue is required here because the coroutine is not on the main
     * thread.
     */
    fun getVideoNews(newsTabItem: NewsItem, uniqueId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loaderLiveData.postValue(true)
            val countryName: String? = Utilities.getCountryName()
            val type = object : TypeToken<List<String?>?>() {}.type
            val countriesList = Gson().fromJson<List<String?>>(
                FirebaseRemoteConfig.getInstance().getString("countries_for_category_wise_news"),
                type
            )
            val result = when {
                newsTabItem.category == NewsItem.US_NEWS.category ||
                        newsTabItem.category == NewsItem.VIDEO.category ->
                    newsRepository.getNews(
                        newsTabItem.category, newsTabItem.idesc,
                        uniqueId
                    )
                // Here too, a null country or one missing from the Remote Config list leads to
                // getNews.
                countryName?.let { countriesList.contains(it) } == true ->
                    newsRepository.getCategoryWiseNews(countryName, newsTabItem.category, "167",
                        uniqueId
                    )

                else -> {
                    newsRepository.getNews(newsTabItem.category, newsTabItem.idesc,
                        uniqueId)
                }
            }
            val newsResponse = result.data
            when (result.status) {
                SUCCESS -> {
                    val newsList: List<NewsFeed>? = newsResponse?.newsFeeds
                    newsList?.let {
                        videoNewsLiveData.postValue(NewsTab(newsTabItem, it))
                    }
                    loaderLiveData.postValue(false)
                }
                ERROR -> {
                    videoNewsLiveData.postValue(NewsTab(newsTabItem, mutableListOf()))
                    loaderLiveData.postValue(false)
                }
                LOADING -> loaderLiveData.postValue(false)
            }
        }
    }



    fun getWeatherInfo(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            try {
                loaderLiveData.postValue(true)
                // The city lookup runs on the launching dispatcher. Only the repository call below
                // is moved to Dispatchers.IO.
                val cityName= Utils.getCityFromLocation(context, latitude, longitude)
                val map: MutableMap<String, Double> = HashMap()
                map["latitude"] = latitude
                map["longitude"] = longitude
                val result = withContext(Dispatchers.IO) { newsRepository.getWeatherInfo(map) }
                when (result.status) {
                    SUCCESS -> {
                        val weatherFeedResponse=result.data
                        weatherFeedResponse?.let {
                            val weatherFeed= WeatherFeed()
                            weatherFeed.city= cityName
                            // This indexes the first daily entry directly. An empty list throws,
                            // which the catch below handles by clearing the loader.
                            val dailyWeatherInfo: DailyWeatherInfo =
                                it.daily.data[0]
                            // The current conditions are overwritten with today's min and max
                            // temperatures and the first hour's precipitation probability.
                            it.currently.minTemperature= dailyWeatherInfo.temperatureMin
                            it.currently.maxTemperature= dailyWeatherInfo.temperatureMax
                            val hourlyWeatherInfo: HourlyWeatherInfo =
                                it.hourly.data[0]
                            it.currently.precipProbability=hourlyWeatherInfo.precipProbability
                            val hourlyWeatherList= mutableListOf<HourlyWeatherInfo>()
                            // CurrentTimeZone is referenced as a shared object. update changes its
                            // time zone for every reader, and the conversions below depend on it
                            // being updated first.
                            val timeZone = CurrentTimeZone
                            timeZone.update(it.timezone)
                            val currentTime = DateTime(timeZone.jodaTimeZone)
                            // For example, a time of 1700000000 is below 10^12, so it becomes
                            // 1700000000000 milliseconds. A time already at or above 10^12 is used
                            // as given.
                            for (hourlyWeatherData in it.hourly.data) {
                                // timestamps below 10^12 are in seconds
                                var startTime =
                                    DateTime(
                                        if (hourlyWeatherData.time < 1000000000000L) hourlyWeatherData.time * 1000 else hourlyWeatherData.time
                                    )
                                startTime = startTime.withZone(CurrentTimeZone.jodaTimeZone)
                                // Only the hours component of the Period is checked. An entry that
                                // started 30 minutes ago has hours 0 and minutes -30, so it is
                                // kept.
                                val interval = Period(currentTime, startTime)
                                // keep only the hours that have not passed yet
                                if (interval.hours >= 0) hourlyWeatherList.add(
                                    hourlyWeatherData
                                )
                            }
                            // At most 25 entries are kept, in response order. For example, 40 kept
                            // hours become the first 25, while 10 stay as all 10. subList returns
                            // a view backed by hourlyWeatherList.
                            val hours: MutableList<HourlyWeatherInfo> = hourlyWeatherList.subList(
                                0, if (hourlyWeatherList.size >= 25) {
                                    25
                                } else {
                                    hourlyWeatherList.size
                                }
                            )
                            // The response's hourly list is replaced with the trimmed one before
                            // it goes into the Forecast.
                            it.hourly.data= hours
                            weatherFeed.forecast= Forecast(it.hourly, it.daily)
                            weatherFeed.currently= it.currently
                            weatherFeedLiveData.postValue(weatherFeed)
                        }
                        // The loader is cleared even when result.data is null and nothing was
                        // posted.
                        loaderLiveData.postValue(false)
                    }
                    ERROR -> loaderLiveData.postValue(false)
                    LOADING -> loaderLiveData.postValue(false)
                }
            } catch (ex: Exception) {
                loaderLiveData.postValue(false)
                return@launch
            }
        }
    }

    /**
     * The call is fire-and-forget: no LiveData reports when the cache has been invalidated.
     */
    fun invalidateCache() {
        viewModelScope.launch {
           newsRepository.invalidateCache()
        }
    }

    fun postUserInterest(url: String, uniqueId: String) {
        viewModelScope.launch {
            // URL_SAFE uses '-' and '_' instead of '+' and '/'. NO_WRAP stops line breaks being
            // inserted, so the whole URL encodes into one unbroken token.
            val encodedUrl = Base64.encodeToString(
                url.toByteArray(Charsets.UTF_8),
                Base64.URL_SAFE or Base64.NO_WRAP
            )
            val userInterestRequest = UserInterestRequest(encodedUrl, uniqueId)
            // The response from postUserInterest is not used.
            newsRepository.postUserInterest(userInterestRequest)
        }
    }
}
