package api

import com.draleza.project.commons.AppConfig
import com.draleza.project.core.models.ItemModel
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The catalogue's lists in the storage bucket; each call carries the download token that the
 * storage handed out for the file.
 */
interface ApiService {

    @GET("master%2Fdata%2Fbest.json?alt=media")
    fun fetchItems(@Query("token") token: String): Call<List<ItemModel>>

    @GET("master%2Fdata%2Fbuildings.json?alt=media")
    fun buildings(@Query("token") token: String): Call<List<ItemModel>>

    @GET("addons%2Fdata%2Faddons.json?alt=media")
    fun addons(@Query("token") token: String): Call<List<ItemModel>>

    @GET("maps%2Fdata%2Fmaps.json?alt=media")
    fun maps(@Query("token") token: String): Call<List<ItemModel>>

    @GET("mods%2Fdata%2Fmods.json?alt=media")
    fun mods(@Query("token") token: String): Call<List<ItemModel>>

    @GET("packs%2Fdata%2Fpacks.json?alt=media")
    fun packs(@Query("token") token: String): Call<List<ItemModel>>

    @GET("seeds%2Fdata%2Fseeds.json?alt=media")
    fun seeds(@Query("token") token: String): Call<List<ItemModel>>

    @GET("servers%2Fdata%2Fservers.json?alt=media")
    fun servers(@Query("token") token: String): Call<List<ItemModel>>

    @GET("skins%2Fdata%2Fskins.json?alt=media")
    fun skins(@Query("token") token: String): Call<List<ItemModel>>

    @GET("textures%2Fdata%2Ftextures.json?alt=media")
    fun textures(@Query("token") token: String): Call<List<ItemModel>>

    /** A list at a full download URL (with its token), such as an item's description or the offers. */
    @GET
    fun getItems(@Url url: String): Call<List<ItemModel>>

    companion object {
        fun create(): ApiService = Retrofit.Builder()
            .baseUrl(AppConfig.storageUrl() + "v0/b/example-bucket/o/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

        fun requestFactory(): ApiService = create()
    }
}
