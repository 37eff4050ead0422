package app.api;

import com.rensanix.noticewithbeidou.network.model.Area;
import com.rensanix.noticewithbeidou.network.model.DetailInfo;
import com.rensanix.noticewithbeidou.network.model.Information;
import com.rensanix.noticewithbeidou.network.model.PageInfo;
import com.rensanix.noticewithbeidou.network.model.Position;
import com.rensanix.noticewithbeidou.network.model.Response;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The notice server's calls; times are epoch milliseconds as strings, a null argument is left out.
 */
public interface NoticeApi {
    /** The area tree under parentId ("0" for all of it). */
    @GET("area/tree")
    Observable<Response<List<Area>>> getAreaTree(@Query("parentId") String parentId);

    /** An area's notices published after since, of one type or (null) all. */
    @GET("information/query")
    Observable<Response<PageInfo<Information>>> queryInformation(@Query("page") int page, @Query("size") int size,
            @Query("areaId") String areaId, @Query("since") String since, @Query("type") String type);

    /** The notices of the areas in regionIds (comma separated) published between start and end. */
    @GET("information/list")
    Observable<Response<PageInfo<Information>>> getNoticeList(@Query("page") int page, @Query("size") int size,
            @Query("regionIds") String regionIds, @Query("start") String start, @Query("end") String end);

    /** Reports the ship's position, "(longitude,latitude)"; the answer names the area it lies in. */
    @GET("position/report")
    Observable<Response<Position>> reportPosition(@Query("gpsPoint") String gpsPoint, @Query("shipId") String shipId);

    /**
     * The detail of one notice by its id; chartSupportInfo is sent as given and, like the other
     * arguments, left out when null.
     */
    @GET("information/detail")
    Observable<Response<DetailInfo>> getDetailInfo(@Query("id") int id, @Query("chartSupportInfo") String chartSupportInfo);
}
