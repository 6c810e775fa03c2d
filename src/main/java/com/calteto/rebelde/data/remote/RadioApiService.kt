/*
 * Declares the Retrofit endpoints: three GET lists of program, news and poll DTOs, plus a POST
 * that records a vote.
 */
package com.calteto.rebelde.data.remote

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RadioApiService {
    @GET("programs")
    suspend fun getPrograms(): List<ProgramDto>

    @GET("news")
    suspend fun getNews(): List<NewsDto>

    @GET("polls")
    suspend fun getPolls(): List<PollDto>

    /**
     * Both ids go into the URL path, and the response body is discarded because the function
     * returns Unit.
     */
    @POST("polls/{pollId}/vote/{optionId}")
    suspend fun vote(
        @Path("pollId") pollId: String,
        @Path("optionId") optionId: String
    )

    companion object {
        // AppModule uses this only when the rebelde.api.url system property is unset.
        const val BASE_URL = "https://api.broadcast.example/"
    }
}
