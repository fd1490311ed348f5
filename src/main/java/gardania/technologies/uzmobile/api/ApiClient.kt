/*
 * Retrofit service with one GET of generate_json_file.txt, delivered as an RxJava Observable of
 * LanguageData.
 */
package gardania.technologies.uzmobile.api

import io.reactivex.Observable

import gardania.technologies.uzmobile.model.api.LanguageData

import retrofit2.http.GET

interface ApiClient {
    @GET("generate_json_file.txt")
    fun getInfo(): Observable<LanguageData>
}
