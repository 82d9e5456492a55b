/*
 * Keeps an in-memory list of guide items, fetched per category from JSON, and answers lookups
 * against it on an IO coroutine scope, handing results back on the main scope through callbacks.
 * initItemList has to run first: until every category's fetch has returned, lookups see an empty
 * or partial list. New items are appended by building an extended copy and swapping the reference
 * under a lock, so a reader that is already iterating keeps an unchanged list.
 * createDescriptionWithLink turns marked-up text into a link that opens the referenced item via
 * getGuideItemData.
 */
package com.draleza.project.evteVel.repository

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import com.draleza.project.managers.ImageManager
import evtevel.item.EvteVelItem
import evtevel.keys.GuideKeys
import evtevel.parser.GuideParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object GuideRepository {

    val tag = GuideRepository::class.simpleName
    private val backgroundScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * The list is only ever replaced whole, and the volatile flag makes each new reference visible
     * to the IO and main threads.
     */
    @Volatile
    private var guideItems = arrayListOf<EvteVelItem>()

    fun getGuideItemList() = guideItems

    /**
     * A missing key yields an empty list, and every entry is read with optString, so the result
     * holds one string per array slot.
     */
    private fun JSONObject.parseStringArray(key: String): ArrayList<String> {
        val list = ArrayList<String>()

        optJSONArray(key)?.let { array ->
            for (i in 0 until array.length()) {
                val value = array.optString(i)
                list.add(value)
            }
        }
        return list
    }

    fun createDescriptionWithLink(
        text: String,
        activity: Activity
    ): SpannableStringBuilder {
        // Expects text shaped like "See {fox}[the fox] now", which gives target "fox", label "the
        // fox" and the HTML "See <a href=fox>the fox</a> now". All four markers must be present,
        // or substring throws, and any text between "}" and "[" is dropped.
        val target = text.substring(text.indexOf("{") + 1, text.indexOf("}"))
        val label = text.substring(text.indexOf("[") + 1, text.indexOf("]"))

        val link = "<a href=" + target + ">" + label + "</a>"

        val textBefore = text.substring(0, text.indexOf("{"))
        val textAfter = text.substring(text.indexOf("]") + 1)

        // HTML parsing collapses raw newlines, so they become <br> tags.
        val style = "$textBefore$link$textAfter".replace("\n", "<br>")

        // API 24 and up take an explicit mode, while older releases only offer the one-argument
        // form.
        val html = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(style, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(style)
                }
                )

        val strBuilder = SpannableStringBuilder(html)

        val spans: Array<URLSpan> = html.getSpans(
            0, html.length,
            URLSpan::class.java
        )

        // Strips the URLSpans and other styling, so a tap does not open the href as a web address.
        // The offsets read from html still fit, because the builder holds the same text.
        strBuilder.clearSpans()

        for (span in spans) {
            strBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The href text is used as an item key, not as a URL.
                        getGuideItemData(span.url) {
                            it.openDetail(activity)
                        }
                    }
                },
                html.getSpanStart(span),
                html.getSpanEnd(span),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return strBuilder
    }

    /**
     * Matches the category against each item's id field.
     */
    fun filterByCategory(category: String): ArrayList<EvteVelItem> {
        val result = ArrayList<EvteVelItem>()
        for (item in guideItems) {
            if (item.id == category) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * A linear scan that reports only the first matching key. When nothing matches, onComplete is
     * never called.
     */
    fun getGuideItemData(key: String, onComplete: (EvteVelItem) -> Unit) {
        backgroundScope.launch {
            for (item in guideItems) {
                if (item.key == key) {
                    mainScope.launch {
                        onComplete(item)
                    }
                    break
                }
            }
        }
    }

    fun getGuideItemDataList(
        key: String,
        data: EvteVelItem,
        onComplete: (List<EvteVelItem>) -> Unit
    ) {

        Log.d(tag, "getGuideItemDataList: key: $key")
        backgroundScope.launch {
            // A set drops repeated keys, but the order of the JSON array is lost.
            val result = HashSet<EvteVelItem>()
            for (i in data.json.parseStringArray(key)) {
                for (j in guideItems) {
                    if (j.key == i) {
                        result.add(j)
                        break
                    }
                }
            }

            mainScope.launch {
                onComplete(result.toList())
            }
        }

    }

    fun getGuideSchemaList(
        key: String,
        data: EvteVelItem,
        onComplete: (List<EvteVelItem>) -> Unit
    ) {
        backgroundScope.launch {
            // Unlike getGuideItemDataList, this keeps order and duplicates. An empty string adds a
            // placeholder item with empty JSON, but only when guideItems is non-empty, because the
            // check sits inside the inner loop. Unknown keys are skipped.
            val result = ArrayList<EvteVelItem>()
            for (i in data.json.parseStringArray(key)) {
                for (j in guideItems) {
                    if (i.isEmpty()) {
                        result.add(EvteVelItem(JSONObject()))
                        break
                    } else if (j.key == i) {
                        result.add(j)
                        break
                    }
                }
            }

            mainScope.launch {
                onComplete(result.toList())
            }
        }

    }

    fun initItemList(context: Context, language: String) {
        Log.d(tag, "initItemList")
        backgroundScope.launch {
            // Each category appends its items as its fetch returns. A failed category is retried
            // on its own.
            if (guideItems.isEmpty()) {
                GuideKeys.keys().forEach { category ->
                    val path = GuideKeys.pathFor(category, language)


                    // A local function, so that the retry path can call it again with the same
                    // path and category.
                    fun load() {
                    ImageManager.loadJsonArray(path, { array: JSONArray? ->
                        // Данные не получены: повторная попытка через секунду
                        if (array == null) {
                            // Waits one second on an IO thread and then re-issues the fetch from
                            // the main scope. It retries for as long as the data keeps coming back
                            // null.
                            backgroundScope.launch {
                                Thread.sleep(1000)
                                mainScope.launch {
                                    load()
                                }
                            }
                            return@loadJsonArray
                        }

                        val data = GuideParser.parse(array, category)
                        // Locking on the object makes category results that arrive concurrently
                        // append one at a time instead of overwriting each other's copies.
                        synchronized(this@GuideRepository) {
                            guideItems = ArrayList(guideItems).apply { addAll(data) }
                        }

                        if (category == "crafting") {
                            Log.d(tag, "initItemList: $array")
                        }

                    })
                    }
                    load()
                }
            }

        }
    }
}
