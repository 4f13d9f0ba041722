package e.d.a.g;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The public IP service. */
public interface c_2 {
    @GET("/")
    Call<b_2> a(@Query("format") String format);
}
