package e.d.a.g;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** A Retrofit for baseUrl that reads JSON answers. */
    public static Retrofit getClient(String baseUrl) {
        // Retrofit requires baseUrl to end in "/"; build() throws otherwise.
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
