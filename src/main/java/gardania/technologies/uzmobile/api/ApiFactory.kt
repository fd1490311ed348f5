package gardania.technologies.uzmobile.api

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {
    /**
     * The catalogue server. By default the stand-in from stubs/ on this machine; the system property
     * uzmobile.catalogue.url, or this field, points it elsewhere.
     */
    var baseUrl: String = System.getProperty("uzmobile.catalogue.url", "http://localhost:8080/")

    val apiClient: ApiClient
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiClient::class.java)
}
