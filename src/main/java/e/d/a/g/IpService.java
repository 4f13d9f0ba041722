/*
 * getIp sends a GET to the root of the Retrofit base URL with the query parameter format set to
 * the given value.
 */
package e.d.a.g;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The public IP service. */
public interface IpService {
    @GET("/")
    Call<IpResponse> getIp(@Query("format") String format);
}
